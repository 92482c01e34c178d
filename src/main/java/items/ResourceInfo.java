/*
 * Holds one bundled sample's key, title and attribution as immutable fields, filled from a mutable
 * Builder. A titleRes other than zero takes precedence over the literal title when an item shows
 * it. Builder.copy lets a set of entries share attribution and change only the name or title per
 * entry. The entries then stay distinct through setIndexedName.
 */
package items;

import app.resources.list.ResourceQueryHelper;

/**
 * A bundled sample's name (its raw_resource_works key), its title (a string resource or a literal)
 * and its attribution.
 */
public final class ResourceInfo {
    public final String name;
    public final int titleRes;
    public final String title;
    public final String copyright;
    public final String sourceUrl;
    public final String license;

    public ResourceInfo(Builder builder) {
        this.name = builder.name;
        this.titleRes = builder.titleRes;
        this.title = builder.title;
        this.copyright = builder.copyright;
        this.sourceUrl = builder.sourceUrl;
        this.license = builder.license;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String name;
        public int titleRes;
        public String title;
        public String copyright;
        public String sourceUrl;
        public String license;

        /** A builder with the same fields, for the next entry of a set. */
        public Builder copy() {
            // All six fields are copied, so later setters on either builder leave the other
            // unchanged.
            Builder copy = new Builder();
            copy.name = name;
            copy.titleRes = titleRes;
            copy.title = title;
            copy.copyright = copyright;
            copy.sourceUrl = sourceUrl;
            copy.license = license;
            return copy;
        }

        /**
         * Zero means no string resource, and the literal title is used instead.
         */
        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Names one of several entries cut from the same model: "md_hk_signal_1" with index 19 gives
         * "md_hk_signal_1#19", so each keeps its own stable key.
         */
        public void setIndexedName(String name, int index) {
            // The name plus "#" is the prefix, and the index becomes the suffix, through
            // ResourceQueryHelper.
            this.name = ResourceQueryHelper.buildKeyWithSuffix(name + "#", index);
        }

        public ResourceInfo build() {
            return new ResourceInfo(this);
        }
    }
}
