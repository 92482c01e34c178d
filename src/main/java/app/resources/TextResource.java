/*
 * Describes a display string as either literal text or a string resource id, plus format
 * arguments, and turns it into text when given Resources.
 */
package app.resources;

import android.content.res.Resources;

import java.io.Serializable;

public final class TextResource implements Serializable {

    public final int resId;
    public final CharSequence text;
    public final Object[] args;

    public TextResource(int resId, Object... args) {
        this.resId = resId;
        this.text = null;
        this.args = args;
    }

    public TextResource(CharSequence text, Object... args) {
        this.resId = 0;
        this.text = text;
        this.args = args;
    }

    public final CharSequence resolve(Resources resources) {
        Object[] args = this.args;
        final CharSequence text = this.text;
        // Literal text takes priority over the id. With arguments it goes through String.format,
        // so "%d left" with 3 becomes "3 left".
        if (text != null) {
            return (args.length == 0) ?
                    text :
                    String.format(text.toString(), args);
        }
        final int resId = this.resId;
        // An id of 0 with no text cannot be resolved.
        if (resId == 0) {
            throw new IllegalStateException();
        }
        return (args.length == 0) ?
                resources.getString(resId) :
                resources.getString(resId, args);
    }
}
