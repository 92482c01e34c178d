/*
 * Implements the font callback host for the one layout helper it holds.
 */
package textlayout;

import app.theme.text.TextAppearanceFontCallback;

/**
 * Applies fonts that arrive later to a layout helper.
 */
public final class TypefaceApplier implements TextAppearanceFontCallback.Host {
    public final TextLayoutHelper helper;

    public TypefaceApplier(TextLayoutHelper helper) {
        this.helper = helper;
    }
}
