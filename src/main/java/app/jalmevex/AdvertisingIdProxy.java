/*
 * Client side of the identifier interface. Each method writes the interface token into a fresh
 * parcel and sends it with its own transaction code through BaseBinderProxy.transact, which
 * recycles the request. The method then reads one value from the reply and recycles it.
 */
package app.jalmevex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseBinderProxy implements AdvertisingIdInterface {

    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Only this call sends an extra int after the token; the other two send the token alone.
        parcel.writeInt(1);
        Parcel transact = transact(parcel, 2);
        // Any nonzero int in the reply reads as true.
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(parcel, 1);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(parcel, 6);
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

}
