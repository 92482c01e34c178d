// Stand-in for Play services' sign-in client callbacks: the handler that sign-in results are delivered on.
package client;

import android.os.Handler;

import app.ipc.RemoteStub;
import signin.PayloadParcel;
import signin.SignInCallbacks;

public abstract class ServiceHost extends RemoteStub implements SignInCallbacks {
  public final Handler handler;

  protected ServiceHost(Handler handler) {
    this.handler = handler;
  }

  public abstract void deliver(PayloadParcel payload);
}
