// Stand-in for the consent SDK's storage: the preferences holding consent_status (0 unknown, 1 not required,
// 2 required, 3 obtained).
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
  public final SharedPreferences preferences;

  public ConsentStore(Context context) {
    preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
  }
}
