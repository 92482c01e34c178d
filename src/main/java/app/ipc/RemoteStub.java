/*
 * Receives incoming Binder transactions for a sign-in callback interface and reads each call's
 * arguments from the parcel according to the transaction code. Only code 8 acts on its data: it
 * wraps the payload in a DeliveryTask and posts it to the host's handler, so the work runs on that
 * handler's thread rather than the Binder thread. The other known codes read their arguments and
 * reply with no exception, and unknown user codes return false. Because the stub casts itself, it
 * must also be a SignInCallbacks and, for code 8, a ServiceHost.
 */
package app.ipc;

import client.ServiceHost;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ResultParcel;
import signin.ExtraParcel;
import signin.PayloadParcel;
import signin.ResponseParcel;
import signin.SignInCallbacks;
import tasks.DeliveryTask;

public class RemoteStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder first; user codes must carry this interface's token.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        SignInCallbacks callbacks = (SignInCallbacks) this;
        // Payloads are read off the parcel; only code 8 acts on what it reads.
        switch (code) {
            case 3:
                ResultParcel result = ParcelReader.read(data, ResultParcel.CREATOR);
                ResponseParcel response = ParcelReader.read(data, ResponseParcel.CREATOR);
                // Writing the no-exception header tells the caller the call completed without a
                // remote exception.
                reply.writeNoException();
                return true;

            case 4:
            case 6:
                Status status = ParcelReader.read(data, Status.CREATOR);
                reply.writeNoException();
                return true;

            case 7:
                status = ParcelReader.read(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelReader.read(data, GoogleSignInAccount.CREATOR);
                reply.writeNoException();
                return true;

            case 8:
                PayloadParcel deliveryData = ParcelReader.read(data, PayloadParcel.CREATOR);
                ServiceHost host = (ServiceHost) callbacks;
                DeliveryTask t = new DeliveryTask(host, deliveryData);
                host.handler.post(t);
                reply.writeNoException();
                return true;

            case 9:
                ExtraParcel extraData = ParcelReader.read(data, ExtraParcel.CREATOR);
                reply.writeNoException();
                return true;

            default:
                return false;
        }
    }
}
