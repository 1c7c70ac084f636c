/*
 * Binder client proxy bound to the ICertData descriptor. Each call builds a request with
 * obtainData, sends it under a transaction code, reads one value from the reply and recycles the
 * reply.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends BaseBinderProxy implements CertData {
    public CertDataProxy(IBinder iBinder) {
        super("com.google.android.gms.common.internal.ICertData", iBinder);
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Code 2 returns an int. The value is copied out before the reply is recycled.
        Parcel reply = transact(2, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final ObjectWrapper getCertificate() throws RemoteException {
        Parcel reply = transact(1, obtainData());
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
