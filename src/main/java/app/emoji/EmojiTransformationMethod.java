/*
 * Chains emoji processing after an optional wrapped TransformationMethod. Text goes through the
 * wrapped method first and then through EmojiCompat. Focus changes are only forwarded to the
 * wrapped method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the wrapped method, if any, then emoji processing once EmojiCompat has loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod originalMethod;

    public EmojiTransformationMethod(TransformationMethod originalMethod) {
        this.originalMethod = originalMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text comes back untouched, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }
        if (originalMethod != null) {
            source = originalMethod.getTransformation(source, view);
        }
        // If the wrapped method yields null, or EmojiCompat has not reported a successful load,
        // the wrapped method's output is returned as it is.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (originalMethod != null) {
            originalMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
