// Stand-in for Play services' telemetry service proxy (shrunk name c1.a_2).
package c1;

import android.os.IBinder;

public final class a_2 extends k1.a_2 {
  public a_2(IBinder binder) {
    super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
  }
}
