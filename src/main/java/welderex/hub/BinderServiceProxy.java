/*
 * Wraps an IBinder so it can be passed as both a RemoteService and an IInterface; asBinder returns
 * that same binder.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderServiceProxy implements RemoteService, IInterface {
    public final IBinder binder;

    public BinderServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
