/*
 * Binder callback interface through which module availability and module install results are
 * reported. Each method receives a status and a response that may be null.
 */
package welderex.hub;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallback extends IInterface {
    /**
     * The response can be null, so the status must be checked before the response is used.
     */
    void onAvailabilityResult(Status status, @Nullable ModuleAvailabilityResponse moduleAvailabilityResponse) throws RemoteException;

    void onInstallResult(Status status, @Nullable ModuleInstallResponse moduleInstallResponse) throws RemoteException;
}
