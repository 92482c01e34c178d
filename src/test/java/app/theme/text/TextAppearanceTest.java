/*
 * Checks that TextAppearance reads a text style's size, colour and font family, with attributes
 * resolved through the app theme wrapped around the application.
 */
package app.theme.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.velderia.viaduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
  @Test
  public void readsSizeColourAndFontFamilyOfAStyle() {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Viaduct);
    TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Tooltip);

    // A zero delta demands exactly the pixel size the dimension resolves to.
    assertEquals(context.getResources().getDimension(R.dimen.abc_text_size_body_1_material), appearance.textSize, 0f);
    // ?attr/colorOnPrimary of the app's theme.
    assertEquals(0xffffffff, appearance.textColor.getDefaultColor());
    assertEquals("sans-serif", appearance.fontFamily);
  }
}
