/*
 * Wraps a Binder proxy with its interface descriptor so that calls go in steps: newRequestParcel
 * gives a parcel that already holds the interface token, the caller writes the arguments, and
 * transactAndRecycle sends it under the given transaction code.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteInterfaceBase(String str, IBinder iBinder) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    public final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcelObtain, 0);
            // readException rethrows any exception that the remote side wrote into the reply. The
            // finally block recycles both parcels either way, so the request parcel must not be
            // used after this call.
            parcelObtain.readException();
        } finally {
            parcel.recycle();
            parcelObtain.recycle();
        }
    }
}
