/*
 * Editable.Factory that builds emoji-aware SpannableBuilders once watcherClass is set, and the
 * platform's plain editables until then.
 */
package app.emoji;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory shared by emoji EditTexts. When the layout's change watcher class was found,
 * new editables are SpannableBuilders that keep that watcher working with emoji spans.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // While watcherClass is still null, the factory behaves exactly like Editable.Factory.
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
