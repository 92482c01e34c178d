/*
 * Wraps an InputConnection so that deleting next to an emoji removes the whole emoji rather than
 * part of it. Both delete methods first try deleteSurroundingEmojis on the text view's editable,
 * and the wrapped connection does the normal deletion only when that reports no change. The
 * constructor also advertises emoji metadata in the EditorInfo once EmojiCompat has loaded.
 */
package app.emoji;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public static final class EmojiDeleteHelper {
        public EmojiDeleteHelper() {
            super();
        }

        /**
         * Returns true only if it deleted something. It needs non-null text and connection,
         * non-negative lengths and a collapsed cursor; a selected range or a missing cursor
         * returns false. inCodePoints decides whether the lengths count code points or chars.
         */
        public static boolean deleteSurroundingEmojis(InputConnection inputConnection, Editable text, int beforeLength, int afterLength, boolean inCodePoints) {
            boolean changed = false;

            if(text == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return changed;
            }

            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            if(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return changed;
            }

            int newStart;
            int newEnd;

            if(inCodePoints) {
                // Walk back by code points; -1 marks a broken surrogate pair
                int charCount = Math.max(beforeLength, 0);
                int textLength = text.length();
                
                if(selectionStart < 0 || textLength < selectionStart || charCount < 0) {
                    newStart = -1;
                }
                else {
                    boolean surrogateMode = false;

                    for(;;) {
                        if(charCount == 0) {
                            newStart = selectionStart;
                            break;
                        }

                        --selectionStart;
                        if(selectionStart < 0) {
                            if(surrogateMode) {
                                newStart = -1;
                                break;
                            }

                            newStart = 0;
                            break;
                        }

                        char currentChar = text.charAt(selectionStart);

                        if(surrogateMode) {
                            if(!Character.isHighSurrogate(currentChar)) {
                                newStart = -1;
                                break;
                            }
                            
                            --charCount;
                            surrogateMode = false;
                            continue;
                        }

                        if(!Character.isSurrogate(currentChar)) {
                            --charCount;
                            continue;
                        }

                        if(Character.isHighSurrogate(currentChar)) {
                            newStart = -1;
                            break;
                        }

                        surrogateMode = true;
                    }
                }

                // Walk forward by code points; -1 marks a broken surrogate pair
                int adjustedEnd = Math.max(afterLength, 0);
                int contentLength = text.length();
                if(selectionEnd < 0 || contentLength < selectionEnd || adjustedEnd < 0) {
                    newEnd = -1;
                }
                else {
                    boolean surrogateMode = false;

                    for(;;) {
                        if(adjustedEnd == 0) {
                            newEnd = selectionEnd;
                            break;
                        }

                        if(selectionEnd >= contentLength) {
                            if(surrogateMode) {
                                newEnd = -1;
                                break;
                            }

                            newEnd = contentLength;
                            break;
                        }

                        char currentChar = text.charAt(selectionEnd);

                        if(surrogateMode) {
                            if(!Character.isLowSurrogate(currentChar)) {
                                newEnd = -1;
                                break;
                            }

                            --adjustedEnd;
                            ++selectionEnd;
                            surrogateMode = false;
                            continue;
                        }

                        if(!Character.isSurrogate(currentChar)) {
                            --adjustedEnd;
                            ++selectionEnd;
                            continue;
                        }

                        if(Character.isLowSurrogate(currentChar)) {
                            newEnd = -1;
                            break;
                        }

                        ++selectionEnd;
                        surrogateMode = true;
                    }
                }

                // A broken pair in either direction abandons emoji handling, and the caller's
                // fallback to the wrapped connection does the deletion.
                if(newStart == -1 || newEnd == -1) {
                    return changed;
                }
            }
            else {
                // Char mode only clamps to the text: a cursor at 5 with beforeLength 10 gives
                // newStart 0.
                newStart = Math.max(selectionStart - beforeLength, 0);
                newEnd = Math.min(selectionEnd + afterLength, text.length());
            }

            // Widen the range to whole emoji spans and delete them
            EmojiSpan[] spans = text.getSpans(newStart, newEnd, EmojiSpan.class);
            // Nothing is deleted unless an EmojiSpan lies in the range; returning false then sends
            // the call to the wrapped connection. Example: the range 4 to 5 inside a span from 2
            // to 6 grows to 2 to 6, so the emoji goes as a whole.
            if(spans != null && spans.length > 0) {
                for(int index = 0; index < spans.length; ++index) {
                    EmojiSpan span = spans[index];
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    newStart = Math.min(spanStart, newStart);
                    newEnd = Math.max(spanEnd, newEnd);
                }

                newStart = Math.max(newStart, 0);
                newEnd = Math.min(newEnd, text.length());
                // The delete is bracketed in a batch edit on this connection, and it edits the
                // Editable directly rather than going through the wrapped connection.
                inputConnection.beginBatchEdit();
                text.delete(newStart, newEnd);
                inputConnection.endBatchEdit();
                changed = true;
            }

            return changed;
        }
    }

    public final EmojiDeleteHelper deleteHelper;
    public final TextView textView;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        // The wrapped connection is fixed here and cannot be replaced later.
        super(inputConnection, false);

        this.textView = textView;
        this.deleteHelper = new EmojiDeleteHelper();

        if(!EmojiCompat.isConfigured()) {
            return;
        }

        EmojiCompat compat = EmojiCompat.get();
        if(compat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            if(editorInfo == null) {
                return;
            }
            // The bundle is created first so updateEditorInfo has extras to write into; a null
            // editorInfo skips this step.
            if(editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }

            // Writes the metadata version and the replaceAll flag into the extras.
            compat.updateEditorInfo(editorInfo);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable text = this.textView.getEditableText();
        this.deleteHelper.getClass();
        // Short-circuit or: the wrapped connection's deletion runs only when the emoji helper
        // returned false.
        return EmojiDeleteHelper.deleteSurroundingEmojis(this, text, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable text = this.textView.getEditableText();
        this.deleteHelper.getClass();
        return EmojiDeleteHelper.deleteSurroundingEmojis(this, text, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
