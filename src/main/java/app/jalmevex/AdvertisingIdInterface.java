/*
 * Declares three remote calls, one returning an identifier string and two returning tracking
 * flags; each can throw RemoteException.
 */
package app.jalmevex;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getId() throws RemoteException;

    boolean isAdTrackingEnabled() throws RemoteException;
}
