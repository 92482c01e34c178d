package color.tint;

import app.theme.text.ThemeAttributes;
import app.value.Values;

import androidx.core.graphics.ColorUtils;

import com.velderia.viaduct.R;

import android.content.Context;
import android.graphics.Color;

/**
 * Tints colors that match the configured theme color. The tint amount grows
 * with the given magnification relative to the display density.
 */
public final class ColorTint
{
    /**
     * Math.round gives 5.
     */
    public static final int MIX_WEIGHT = (int) Math.round(5.1000000000000005);

    private static final float BASE_TARGET_BOOST_PERCENT = 2f;
    private static final float BASE_TARGET_LIFT_MULTIPLIER = 4.5f;

    public final boolean enabled;
    public final int baseColor;
    public final int tintColor;
    public final int tintRgb;
    public final float density;

    public ColorTint(Context context)
    {
        enabled = ThemeAttributes.getThemeBoolean(context, R.attr.tile_view_color_tint_enabled, false);
        baseColor = Values.resolveInt(context, R.attr.tile_view_base_color, 0);
        tintColor = Values.resolveInt(context, R.attr.tile_view_tint_color, 0);
        tintRgb = Values.resolveInt(context, R.attr.color, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Applies the tint if enabled and {@code color} matches the configured
     * opaque theme ARGB. Matching is alpha-insensitive, but the final result
     * preserves the original ARGB alpha.
     *
     * @param color color to process
     * @param magnification visible magnification; {@code <= 0} gives a zero
     *                      tint amount
     * @return tinted color, or {@code color} unchanged
     */
    public int tint(int color, float magnification)
    {
        if (!enabled || ColorUtils.setAlphaComponent(color, 255) != tintRgb)
            return color;

        float targetBoostPercent = computeTargetBoostPercent(magnification);
        int alpha = Color.alpha(color);

        int result = Values.mixColor(ColorUtils.setAlphaComponent(color, 255), baseColor, targetBoostPercent);
        // The overlay needs a positive amount and a non-zero tintColor; 0, the fallback passed to
        // resolveInt, turns it off.
        if (targetBoostPercent > 0f && tintColor != 0)
            result = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(tintColor, MIX_WEIGHT), result);

        return ColorUtils.setAlphaComponent(result, alpha);
    }

    /**
     * Returns a fraction, not a percent, capped at 1 so the mix never goes past baseColor.
     */
    private float computeTargetBoostPercent(float magnification)
    {
        // A non-positive density or magnification gives 0, which also skips the tintColor overlay
        // in tint.
        if (density <= 0f || magnification <= 0f)
            return 0f;

        float visibleDensity = magnification / density;
        float targetBoostPercent = BASE_TARGET_BOOST_PERCENT
            + BASE_TARGET_LIFT_MULTIPLIER * (float) Math.log1p(visibleDensity);

        // Example: magnification 2 at density 2 gives visibleDensity 1, so 2 + 4.5 * ln 2 ≈ 5.12,
        // returned as 0.0512.
        return Math.min(targetBoostPercent / 100f, 1f);
    }
}
