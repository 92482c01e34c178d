/*
 * Receives the outcome of a font load: the typeface and whether it came from a cache, or a failure
 * reason code.
 */
package callback;

import android.graphics.Typeface;

/**
 * Told when an asynchronously loaded font arrives or fails to load.
 */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);

    public abstract void onFontRetrievalFailed(int reason);
}
