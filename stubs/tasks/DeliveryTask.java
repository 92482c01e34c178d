// Stand-in for Play services' task that hands a sign-in result to its host on the host's handler.
package tasks;

import client.ServiceHost;
import signin.PayloadParcel;

public final class DeliveryTask implements Runnable {
  public final ServiceHost host;
  public final PayloadParcel payload;

  public DeliveryTask(ServiceHost host, PayloadParcel payload) {
    this.host = host;
    this.payload = payload;
  }

  @Override
  public void run() {
    host.deliver(payload);
  }
}
