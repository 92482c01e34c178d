// Stand-in for Play services' base binder proxy (shrunk name k1.a_2): the remote binder f and its descriptor g.
package k1;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
  public final IBinder f;

  public final String g;

  public a_2(IBinder f, String g) {
    this.f = f;
    this.g = g;
  }

  @Override
  public IBinder asBinder() {
    return f;
  }
}
