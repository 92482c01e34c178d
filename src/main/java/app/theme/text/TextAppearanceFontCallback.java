/*
 * Applies an asynchronously loaded font to the TextLayoutHelper of its host. When loading fails,
 * it applies the typeface given at construction instead. Layout is refreshed only when the helper
 * reports that the typeface changed.
 */
package app.theme.text;

import callback.FontCallback;
import textlayout.TextLayoutHelper;
import textlayout.TypefaceApplier;

import android.graphics.Typeface;

public final class TextAppearanceFontCallback extends FontCallback {
    public final TypefaceApplier host;
    public final Typeface typeface;
    /**
     * While this is true, both callbacks return without touching the helper.
     */
    public boolean cancelled;

    public TextAppearanceFontCallback(TypefaceApplier host, Typeface typeface) {
        this.typeface = typeface;
        this.host = host;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            // fall back to the typeface given at construction
            TextLayoutHelper helper = host.helper;
            if (helper.updateTypeface(typeface)) {
                // refresh(false) runs only when updateTypeface returned true, so an unchanged
                // typeface causes no refresh.
                helper.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface font, boolean fromCache) {
        if (!cancelled) {
            TextLayoutHelper helper = host.helper;
            if (helper.updateTypeface(font)) {
                helper.refresh(false);
            }
        }
    }

    public interface Host {
    }
}
