package app.value;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class Values {
    /**
     * The color the theme gives the attribute, or defaultValue when the theme has none.
     */
    public static int resolveInt(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    /**
     * Draws overlay over background at the given alpha fraction of the overlay's own alpha.
     */
    public static int mixColor(int background, int overlay, float fraction) {
        return MaterialColors.layer(background, overlay, fraction);
    }
}
