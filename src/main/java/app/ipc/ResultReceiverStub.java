/*
 * Receiving end of a Binder channel for results. Incoming transactions are decoded in
 * dispatchTransact and handed to the wrapped ResultReceiver through send, as a result code and an
 * optional Bundle. The same object acts as both the binder and the interface, so asBinder returns
 * itself.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Binder stub that forwards incoming results to a {@link ResultReceiver}.
 */
public final class ResultReceiverStub extends Binder implements ResultCallback {
    public static final int DEFAULT_CODE;
    public final ResultReceiver receiver;

    static {
        DEFAULT_CODE = 0;
    }

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registering the descriptor lets queryLocalInterface on this binder return the object
        // itself to callers in the same process.
        attachInterface(this, "android.support.v4.os.IResultReceiver");
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("android.support.v4.os.IResultReceiver");
        }
        switch (code) {
            case 1:
                // The parcel holds the result code, then an int flag; a nonzero flag means a
                // Bundle follows, and zero gives a null Bundle.
                onReceiveResult(data.readInt(), (Bundle)((0 != data.readInt())
                        ? Bundle.CREATOR.createFromParcel(data) : null));
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }
}
