/*
 * Binder interface with a single call that delivers a result code and an optional Bundle.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
