package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Runs EmojiCompat.process on text inserted into the EditText. Only onTextChanged does any work.
 */
public final class EmojiEditTextWatcher implements TextWatcher {
    public WeakEditTextCallback callback;
    public boolean enabled;
    public final EditText editText;
    public final boolean useFallback;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.useFallback = false;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        if (editText.isInEditMode() || !this.enabled) {
            return;
        }
        // useFallback is always false here, so an unconfigured EmojiCompat always skips. Edits
        // that remove more characters than they add are skipped, and so is text that is not Spannable.
        if ((!this.useFallback && !EmojiCompat.isConfigured()) || before > count || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = EmojiCompat.get().getLoadState();
        // Only the inserted range is processed: start 4 and count 3 give [4, 7). States 0 and 3
        // fall through to register a callback. Any other state is ignored.
        if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
            if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                if (loadState != EmojiCompat.LOAD_STATE_DEFAULT) {
                    return;
                }
            } else {
                EmojiCompat.get().process((Spannable) charSequence, start, count + start);
                return;
            }
        }
        // Not loaded yet: refresh the text once loading has finished
        EmojiCompat emojiCompat = EmojiCompat.get();
        // One callback is reused per watcher. It holds the EditText weakly, so the registration
        // does not keep the view alive.
        if (this.callback == null) {
            this.callback = new WeakEditTextCallback(editText);
        }
        emojiCompat.registerInitCallback(this.callback);
    }

    /**
     * Acts only for loadState == 1 on a view that is attached. The whole text is processed. Then the
     * selection read before processing is put back, or collapsed to whichever end was valid.
     */
    public static void refreshText(EditText editText, int loadState) {
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat emojiCompat = EmojiCompat.get();
        emojiCompat.process(editableText, 0, editableText == null ? 0 : editableText.length());
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd < 0) {
        } else {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    public static final class WeakEditTextCallback extends EmojiCompat.InitCallback {
        public final WeakReference editTextRef;

        public WeakEditTextCallback(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiEditTextWatcher.refreshText((EditText) this.editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
