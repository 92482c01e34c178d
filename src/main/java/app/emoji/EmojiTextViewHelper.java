/*
 * Adds or removes emoji processing on a TextView through two hooks: a wrapping transformation
 * method and an EmojiInputFilter in the view's filter array. The public helper always builds a
 * ConditionalTextViewHelper, which passes calls to an EnabledTextViewHelper only while EmojiCompat
 * is configured. EnabledTextViewHelper owns the enabled flag and one filter instance, and its
 * setEnabled applies the flag to the transformation method first and to the filters second. Until
 * EmojiCompat is configured, only the flag is recorded, and a later onInitialized(true) applies it
 * to the transformation method.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import ad.overlay.ErrorUtils;

public final class EmojiTextViewHelper {
    public final TextViewHelperBase helper;

    /**
     * Base type whose three methods all throw a NullPointerException, so only the two subclasses,
     * which override all three, do any work.
     */
    public static class TextViewHelperBase {
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            throw null;
        }

        public void onInitialized(boolean z) {
            throw null;
        }

        public void setEnabled(boolean z) {
            throw null;
        }
    }

    /**
     * The view goes through checkNotNull before any helper is built. The helper stored here is
     * always the conditional kind.
     */
    public EmojiTextViewHelper(TextView textView) {
        ErrorUtils.checkNotNull(textView, "textView cannot be null");
        this.helper = new ConditionalTextViewHelper(textView);
    }

    public static final class EnabledTextViewHelper extends TextViewHelperBase {
        public boolean enabled;
        public final TextView textView;
        /**
         * One filter instance per helper, so filterInputs can find it by identity and avoid adding
         * a second copy.
         */
        public final EmojiInputFilter emojiFilter;

        public EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final void setEnabled(boolean z) {
            // The flag is set first because updateTransformationMethod and filterInputs both read
            // it.
            this.enabled = z;
            updateTransformationMethod();
            TextView textView = this.textView;
            // The filter array is read from the view, rewritten and set back, so filters the view
            // already has are kept.
            textView.setFilters(filterInputs(textView.getFilters()));
        }

        /**
         * When enabled, the current method is wrapped unless it is already an emoji wrapper or a
         * password method, so wrappers never stack and password text is not wrapped. When
         * disabled, one wrapper level is removed by restoring its originalMethod. The result is
         * always set back on the view, even when it is unchanged.
         */
        public final void updateTransformationMethod() {
            TransformationMethod transformationMethod = this.textView.getTransformationMethod();
            if (this.enabled) {
                if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod = new EmojiTransformationMethod(transformationMethod);
                }
            } else if (transformationMethod instanceof EmojiTransformationMethod) {
                transformationMethod = ((EmojiTransformationMethod) transformationMethod).originalMethod;
            }
            this.textView.setTransformationMethod(transformationMethod);
        }

        @Override
        public final void onInitialized(boolean z) {
            // Only the transformation method is refreshed here. The filter array is left as it is.
            if (z) {
                updateTransformationMethod();
            }
        }

        /**
         * Enabled: this helper's own filter is appended once, so [a, b] becomes [a, b,
         * emojiFilter] and a second call returns the same array. Disabled: every EmojiInputFilter
         * is removed, including ones this helper did not create, and the other filters keep their
         * order.
         */
        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                // Drop every emoji filter that is still installed
                SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < inputFilterArr.length; i++) {
                    InputFilter inputFilter = inputFilterArr[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        // Matches are recorded by index. For [a, e1, b, e2] the keys are 1 and 3.
                        sparseArray.put(i, inputFilter);
                    }
                }
                // With no matches, the original array is returned and no copy is made.
                if (sparseArray.size() != 0) {
                    int length = inputFilterArr.length;
                    // Original length minus matches: for [a, e1, b, e2] this is 4 - 2 = 2, and the
                    // result is [a, b].
                    InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
                    int i2 = 0;
                    for (int i3 = 0; i3 < length; i3++) {
                        if (sparseArray.indexOfKey(i3) < 0) {
                            inputFilterArr2[i2] = inputFilterArr[i3];
                            i2++;
                        }
                    }
                    return inputFilterArr2;
                }
                return inputFilterArr;
            }
            int length2 = inputFilterArr.length;
            for (int i4 = 0; i4 < length2; i4++) {
                if (inputFilterArr[i4] == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
            inputFilterArr3[length2] = this.emojiFilter;
            return inputFilterArr3;
        }
    }

    /**
     * While EmojiCompat is not configured, this helper changes nothing on the view.
     */
    public static final class ConditionalTextViewHelper extends TextViewHelperBase {
        public final EnabledTextViewHelper enabledHelper;

        public ConditionalTextViewHelper(TextView textView) {
            this.enabledHelper = new EnabledTextViewHelper(textView);
        }

        @Override
        public final void setEnabled(boolean z) {
            if (!EmojiCompat.isConfigured()) {
                // Only the flag is stored. A later onInitialized(true) reads it once EmojiCompat is
                // configured.
                this.enabledHelper.enabled = z;
            } else {
                this.enabledHelper.setEnabled(z);
            }
        }

        @Override
        public final void onInitialized(boolean z) {
            // Ignored until EmojiCompat is configured. The flag stored by setEnabled is applied
            // once this forwards.
            if (!EmojiCompat.isConfigured()) {
                return;
            }
            this.enabledHelper.onInitialized(z);
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            // While not configured, filters pass through untouched, so no emoji filter is added or
            // removed.
            if (!EmojiCompat.isConfigured()) {
                return inputFilterArr;
            }
            return this.enabledHelper.filterInputs(inputFilterArr);
        }
    }
}
