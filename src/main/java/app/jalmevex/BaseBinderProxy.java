/*
 * Holds the IBinder that proxies send through and that asBinder returns.
 */
package app.jalmevex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseBinderProxy implements IInterface {

    public final IBinder binder;

    public BaseBinderProxy(IBinder iBinder) {
        binder = iBinder;
    }

    /**
     * Sends synchronously with flags 0 and rethrows any remote exception through readException,
     * then hands the reply to the caller to recycle. The request is recycled on every path; the
     * reply is recycled here only when a RuntimeException escapes.
     */
    public final Parcel transact(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
