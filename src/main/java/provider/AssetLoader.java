/*
 * Wraps a Context to fetch text resources by id.
 */
package provider;

import android.content.Context;

/**
 * The app's resources that the list rows read: their title strings.
 */
public final class AssetLoader {
    public final Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }

    public CharSequence getText(int resId) {
        // Styling spans are kept, and an unknown id throws Resources.NotFoundException.
        return context.getText(resId);
    }
}
