/*
 * Passes a binder and the sign-in service interface descriptor string to RemoteInterfaceBase.
 */
package welderex.hub;

import android.os.IBinder;

public final class SignInServiceProxy extends RemoteInterfaceBase {
    public SignInServiceProxy(IBinder iBinder) {
        super("com.google.android.gms.signin.internal.ISignInService", iBinder);
    }
}
