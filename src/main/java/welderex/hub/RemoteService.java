package welderex.hub;

import android.os.IInterface;

/**
 * A remote service interface (BinderServiceProxy implements it over a binder).
 */
public interface RemoteService extends IInterface {
}
