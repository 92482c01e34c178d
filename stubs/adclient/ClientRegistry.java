// Stand-in for the Mobile Ads SDK's client registry: its display utility.
package adclient;

import com.google.android.gms.internal.ads.Xh;

public final class ClientRegistry {
  public static final ClientRegistry instance = new ClientRegistry();

  public final Xh displayUtil = new Xh();
}
