/*
 * Hooks an EditText up for emoji handling. It adds an EmojiEditTextWatcher as a text listener and
 * installs one EditableFactory that every helper shares, creating it on first use.
 */
package app.emoji;

import android.widget.EditText;

import ad.overlay.ErrorUtils;

public final class EmojiEditTextHelper {
    public static class HelperBase {
        public HelperBase() {
            super();
        }
    }

    public static final class EditTextHelperImpl extends HelperBase {
        public final EditText editText;
        public final EmojiEditTextWatcher watcher;

        public EditTextHelperImpl(EditText editText) {
            super();
            this.editText = editText;
            EmojiEditTextWatcher tw = new EmojiEditTextWatcher(this.editText);
            this.watcher = tw;
            this.editText.addTextChangedListener(tw);
            // Lazily create the shared factory once
            if(EditableFactory.instance == null) {
                synchronized(EditableFactory.lock) {
                    if(EditableFactory.instance == null) {
                        EditableFactory factory = new EditableFactory();
                        try {
                            // The class is looked up without being initialized. Any failure is
                            // swallowed, leaving watcherClass as it was, and the factory is still
                            // published.
                            EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                        }
                        catch(Throwable unused) {
                        }
                        EditableFactory.instance = factory;
                    }
                }
            }

            this.editText.setEditableFactory(EditableFactory.instance);
        }
    }

    public final EditTextHelperImpl helper;

    public EmojiEditTextHelper(EditText editText) {
        super();
        ErrorUtils.checkNotNull(editText, "editText cannot be null");
        this.helper = new EditTextHelperImpl(editText);
    }
}
