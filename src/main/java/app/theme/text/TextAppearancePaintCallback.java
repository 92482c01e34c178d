/*
 * Connects TextAppearance's async font load to one TextPaint. A retrieved font is applied to the
 * stored paint before the delegate is notified, and failures are passed straight through.
 */
package app.theme.text;

import androidx.annotation.NonNull;

import callback.FontCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextAppearancePaintCallback extends FontCallback {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback delegate;

    public TextAppearancePaintCallback(TextAppearance textAppearance, Context context, TextPaint paint, FontCallback delegate) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    /**
     * The paint keeps whatever typeface updateMeasureState applied before the request was made.
     */
    @Override
    public final void onFontRetrievalFailed(int reason) {
        delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(@NonNull Typeface typeface, boolean fromMemoryCache) {
        // The font is applied before forwarding, so the delegate sees a paint that already uses
        // it.
        textAppearance.applyToPaint(context, paint, typeface);
        delegate.onFontRetrieved(typeface, fromMemoryCache);
    }
}
