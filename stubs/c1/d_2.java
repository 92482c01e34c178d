// Stand-in for Play services' telemetry client connection (shrunk name c1.d_2): holds the connected service.
package c1;

import android.os.IInterface;

public final class d_2 extends a1.b_2 {
  public final a_2 service;

  public d_2(a_2 service) {
    this.service = service;
  }

  @Override
  public IInterface w() {
    return service;
  }
}
