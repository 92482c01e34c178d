// Stand-in for the consent SDK's consent information: one per process, its store and its client.
package consent;

import android.content.Context;

import consentclient.ConsentClient;

public final class ConsentInfo {
  private static ConsentInfo instance;

  public final ConsentStore store;
  public final ConsentClient client;

  private ConsentInfo(Context context) {
    store = new ConsentStore(context);
    client = new ConsentClient(store);
  }

  public static synchronized ConsentInfo get(Context context) {
    if (instance == null) {
      instance = new ConsentInfo(context.getApplicationContext());
    }
    return instance;
  }
}
