// Stand-in for the consent SDK's client: the executor its updates run on and the store they answer into.
package consentclient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import consent.ConsentStore;

public final class ConsentClient {
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final ConsentStore store;

  public ConsentClient(ConsentStore store) {
    this.store = store;
  }
}
