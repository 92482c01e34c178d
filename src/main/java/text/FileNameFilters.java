/*
 * Holds a shared InputFilter for text fields that take file names.
 */
package text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for names typed by the user.
 */
public final class FileNameFilters {
    private FileNameFilters() {}

    /** Drops characters that a file name may not hold: path separators, reserved marks and controls. */
    public static final InputFilter FILE_NAME_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while every character is allowed, and returning null tells the framework
            // to keep the source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean allowed = c >= ' ' && "/\\:*?\"<>|".indexOf(c) < 0;
                if (!allowed && kept == null) {
                    // The first disallowed character copies the allowed prefix, and later allowed
                    // characters are appended, so "a/b" becomes "ab".
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (allowed && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };
}
