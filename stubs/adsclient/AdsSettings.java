// Stand-in for the Mobile Ads SDK's settings singleton: its flags take stored overrides, else their defaults.
package adsclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Y8;

public final class AdsSettings {
  public static final AdsSettings instance = new AdsSettings();

  public final Flags flags = new Flags();

  /** Flag values: an override stored in the flags preferences (once loaded), else the flag's default. */
  public static final class Flags {
    private SharedPreferences overrides;

    public synchronized void load(Context context) {
      if (overrides == null) {
        overrides = context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
      }
    }

    public synchronized Object a(Y8 flag) {
      if (overrides == null || !overrides.contains(flag.name)) {
        return flag.defaultValue;
      }
      return overrides.getAll().get(flag.name);
    }

    public Object get(Y8 flag) {
      return a(flag);
    }
  }
}
