/*
 * Receives a Play services module availability result. It forwards the status, the possibly null
 * response and the TaskCompletionHolder from construction to ModuleTaskResults.deliver.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityCallback
extends ModuleAvailabilityCallbackBase {
    public final TaskCompletionHolder callback;

    public ModuleAvailabilityCallback(TaskCompletionHolder completion) {
        this.callback = completion;
    }

    @Override
    public final void onModuleAvailability(Status status, @Nullable ModuleAvailabilityResponse aModuleAvailabilityResponse) {
        ModuleTaskResults.deliver(status, aModuleAvailabilityResponse, this.callback);
    }
}
