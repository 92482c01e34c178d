/*
 * Opens the about screen and checks its three rows, name, version and licence, and that only the
 * licence row shows the licence dialog.
 */
package com.velderia.viaduct.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import aboutlist.LicenseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listShowsThreeRowsAndLicenceRowOpensDialog() {
    AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    ListView list = activity.findViewById(android.R.id.list);
    // Runs the main thread's queued work first, since getChildCount counts only the rows the list
    // has created.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, list.getChildCount());
    assertEquals("Viaduct", text(list.getChildAt(0), android.R.id.text1));
    assertEquals(activity.getString(com.velderia.viaduct.R.string.txt_copyright), text(list.getChildAt(0), android.R.id.text2));
    assertEquals("1.8.0", text(list.getChildAt(1), android.R.id.text2));
    assertEquals(activity.getString(com.velderia.viaduct.R.string.tap_to_view), text(list.getChildAt(2), android.R.id.text2));

    // Clicks row 2, the licence row; DialogFragment.show commits its transaction later, so the
    // looper is idled before the lookup.
    shadowOf(list).performItemClick(2);
    shadowOf(Looper.getMainLooper()).idle();
    // This is the tag the licence dialog is shown under.
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("G2.c");
    assertTrue(dialog instanceof LicenseFragment);
    // isShowing proves the dialog actually appeared, not just that the fragment was added.
    assertTrue(((LicenseFragment) dialog).getDialog().isShowing());
  }

  @Test
  public void otherRowShowsNoDialog() {
    AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    ListView list = activity.findViewById(android.R.id.list);
    // Row 1 holds the version; clicking it adds no fragment under the dialog's tag.
    shadowOf(list).performItemClick(1);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("G2.c"));
  }
}
