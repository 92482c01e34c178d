/*
 * Keeps a context for resolving display titles and holds nothing else.
 */
package config;

import android.content.Context;

/** Resolves display titles (such as the untitled one) through its context. */
public final class TitleResolver {
    public final Context context;

    public TitleResolver(Context context) {
        this.context = context;
    }
}
