/*
 * Resolves color state lists and drawables from styled attributes, and reports whether the font
 * scale is large. Each resolver first tries an AppCompatResources lookup by the attribute's
 * resource id. It uses that result only when the attribute has a value, the id is non-zero and the
 * lookup returns non-null. Otherwise it falls back to the array's own value, which may itself be
 * null.
 */
package app.theme.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class MaterialResources {

  /**
   * A resource id is tried first through AppCompatResources with the given context. With no id, or a
   * null result, the TypedArray's own value is used.
   */
  @Nullable
  public static ColorStateList resolveColorStateList(
      @NonNull Context context, @NonNull TypedArray attributes, int index) {
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

    /**
     * Follows the same order as resolveColorStateList. Presence and resource id are read from the
     * wrapped TypedArray, while the fallback goes through the TintTypedArray's own
     * getColorStateList.
     */
    public static ColorStateList resolveColorStateListFromHolder(Context context, TintTypedArray holder, int index) {
        if (holder.getWrappedTypeArray().hasValue(index)) {
            int resourceId = holder.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        return holder.getColorStateList(index);
    }

  /**
   * Same order for drawables: by resource id through AppCompatResources first, then the array's own
   * drawable.
   */
  public static @Nullable Drawable resolveDrawable(
      @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        Drawable value = AppCompatResources.getDrawable(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getDrawable(index);
  }

  /**
   * The 1.3 threshold is inclusive: a scale of 1.3 gives true, and 1.15 gives false.
   */
  public static boolean isLargeFontScale(Context context) {
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }
}
