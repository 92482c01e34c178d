// Stand-in for Play services' base client (shrunk name a1.b_2): w() hands out the connected service.
package a1;

import android.os.IInterface;

public abstract class b_2 {
  public abstract IInterface w();
}
