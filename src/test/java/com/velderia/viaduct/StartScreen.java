/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, lets the main
 * thread idle for two seconds, then renders the window's decor view into a PNG file.
 */
package com.velderia.viaduct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app as a device would, from the manifest's application
 * and its MAIN/LAUNCHER activity, and writes a PNG of the launcher's window to target/start-screen.png.
 * Not part of the test run: its name matches no test pattern.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class StartScreen {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The manifest must declare a launcher activity, or launch is null.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start and resume, and makes it visible.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    // Let the main thread run for a while, as it would on a device, so posted work settles.
    long end = System.currentTimeMillis() + 2000;
    while (System.currentTimeMillis() < end) {
      // idle() runs what is queued on the paused main looper; the sleeps spread these passes over
      // real time.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    View decor = activity.getWindow().getDecorView();
    // The qualifiers give a screen of 822 by 1600 pixels (411 by 800 dp at xhdpi's two pixels per
    // dp); createBitmap rejects a zero size.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/start-screen.png");
    // The target folder must already exist; PNG ignores the quality value of 100.
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Wrote " + png.getAbsolutePath());
  }
}
