/*
 * Runs new input through EmojiCompat as it is typed or set. When EmojiCompat has not finished
 * loading, it arranges for the view's whole text to be reprocessed once loading ends. filter
 * handles each edit, while an EmojiInitCallback, created once per filter, holds the view and
 * filter weakly and later redoes the text through setText.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Passes input through emoji processing when EmojiCompat.get().getLoadState() is 1. For 0 or 3 it
 * registers a callback instead, and other states pass input unchanged.
 */
public final class EmojiInputFilter implements InputFilter {
    public static final class EmojiInitCallback extends EmojiCompat.InitCallback {
        /**
         * Weak references stop a pending callback from keeping the view or the filter in memory;
         * if either has been collected, onInitialized does nothing.
         */
        public final WeakReference filterRef;
        public final WeakReference viewRef;

        public EmojiInitCallback(TextView view, EmojiInputFilter emojiInputFilter) {
            super();
            this.viewRef = new WeakReference(view);
            this.filterRef = new WeakReference(emojiInputFilter);
        }

        // Reprocesses the text once emoji support has loaded
        @Override
        public final void onInitialized() {
            TextView textView = (TextView)this.viewRef.get();
            InputFilter inputFilter = (InputFilter)this.filterRef.get();
            if(inputFilter == null || textView == null) {
                return;
            }

            InputFilter[] filters = textView.getFilters();
            if(filters == null) {
                return;
            }

            // Acts only if this exact filter is still installed on the view and the view is
            // attached to a window; otherwise the loop ends without changes.
            for(int index = 0; index < filters.length; ++index) {
                if(filters[index] == inputFilter) {
                    if(!textView.isAttachedToWindow()) {
                        break;
                    }

                    CharSequence currentText = textView.getText();

                    EmojiCompat compat = EmojiCompat.get();
                    CharSequence nextTextRef = compat.process(currentText, 0, currentText == null?0:currentText.length());
                    // Getting the same instance back means process found nothing to replace, so
                    // the text is left alone.
                    if(currentText == nextTextRef) {
                        return;
                    }

                    // The selection is read from the processed text before setText and then
                    // reapplied. Two valid ends restore the range, one valid end places a cursor
                    // there, and with neither the selection is left unset.
                    int oldSelectionStart = Selection.getSelectionStart(nextTextRef);
                    int oldSelectionEnd = Selection.getSelectionEnd(nextTextRef);
                    textView.setText(nextTextRef);

                    if(nextTextRef instanceof Spannable) {
                        Spannable spannable = (Spannable)nextTextRef;
                        if(oldSelectionStart < 0 || oldSelectionEnd < 0) {
                            if(oldSelectionStart < 0) {
                                if(oldSelectionEnd >= 0) {
                                    Selection.setSelection(spannable, oldSelectionEnd);
                                }
                            }
                            else {
                                Selection.setSelection(spannable, oldSelectionStart);
                            }
                        }
                        else {
                            Selection.setSelection(spannable, oldSelectionStart, oldSelectionEnd);
                        }
                    }
                    return;
                }
            }
        }
    }

    public final TextView textView;
    public EmojiInitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In the layout editor, input passes through without calling EmojiCompat.
        if(this.textView.isInEditMode()) {
            return source;
        }

        int compatState = EmojiCompat.get().getLoadState();
        switch(compatState) {
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT: 
                // Leaves the switch so the init callback below is registered.
                break;
            case EmojiCompat.LOAD_STATE_SUCCEEDED: 
                // Skips processing only when source is the view's own text going into an empty
                // destination at 0; every other edit is processed.
                if(dend != 0 || dstart != 0 || dest.length() != 0 || source != this.textView.getText()) {
                    if(source != null) {
                        // Only the inserted part from start to end is kept, so the returned value
                        // replaces exactly that slice, as InputFilter expects.
                        if(start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }

                        EmojiCompat compat2 = EmojiCompat.get();
                        source = compat2.process(source, 0, source.length());
                    }
                }
                return source;
            default:
                return source;
        }

        // Not loaded yet: register to reprocess the text once loading finishes
        EmojiCompat compat = EmojiCompat.get();
        // One callback is created per filter and reused, but registerInitCallback is called each
        // time this path runs.
        if(this.initCallback == null) {
            this.initCallback = new EmojiInitCallback(this.textView, this);
        }

        compat.registerInitCallback(this.initCallback);
        return source;
    }
}
