// Stand-in for a Play services object built on the application (shrunk name m1.i_2).
package m1;

import android.app.Application;

public final class i_2 {
  public final Application a;

  public i_2(Application a) {
    this.a = a;
  }
}
