/*
 * Checks ColorTint under a tile-tint theme overlay, at magnifications 1 and 0, on two nearly equal
 * greys with alpha 0x80.
 */
package color.tint;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.velderia.viaduct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorTintTest {
    @Test
    public void mixesTheOverlayByMagnification() {
        ColorTint tint = new ColorTint(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ThemeOverlay_Viaduct_TileTint));

        // 2 + 4.5 * ln 2 percent of white, then red at alpha 5; the colour's own alpha stays.
        assertEquals(0x802f2a2a, tint.tint(0x80202020, 1f));
        // Magnification 0 returns the colour unchanged.
        assertEquals(0x80202020, tint.tint(0x80202020, 0f));
        // A grey one step lighter, 0x21, comes back unchanged at magnification 1.
        assertEquals(0x80212121, tint.tint(0x80212121, 1f));
    }
}
