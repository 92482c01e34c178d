/*
 * Looks up attributes in a context's theme. An unset attribute gives null, a caller's default or
 * an exception, depending on the method.
 */
package app.theme.text;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

  public static TypedValue resolveThemeAttribute(Context context, int attributeResId) {
    TypedValue value = new TypedValue();
    // Passing true for resolveRefs follows references through to the final value. Null is returned
    // when the attribute is not set in the theme.
    boolean success = context.getTheme().resolveAttribute(attributeResId, value, true);
    if (success) {
      return value;
    }
    return null;
  }

  public static boolean getThemeBoolean(Context context, int attributeResId, boolean defaultValue) {
    // Returns defaultValue both when the attribute is unset and when it resolves to a type other
    // than boolean.
    TypedValue value = ThemeAttributes.resolveThemeAttribute(context, attributeResId);
    // 18 is the boolean value type
    return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
  }

  public static TypedValue getRequiredThemeValue(int attributeResId, Context context, String componentName) {
    TypedValue value = ThemeAttributes.resolveThemeAttribute(context, attributeResId);
    // A missing attribute throws IllegalArgumentException naming the component and the attribute's
    // resource name, so callers never receive null.
    if (value == null) {
      Object[] args = new Object[2];
      args[0] = componentName;
      args[1] = context.getResources().getResourceName(attributeResId);
      StringBuilder message = new StringBuilder();
      message.append(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", args));
      throw new IllegalArgumentException(message.toString());
    }

    return value;
  }
}
