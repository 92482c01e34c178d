/*
 * Static string helpers, in a class that cannot be instantiated.
 */
package strings;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {}

    /** Joins the parts in order; a null part is written as "null". */
    public static String concat(String... parts) {
        // Calling with no parts returns an empty string.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
