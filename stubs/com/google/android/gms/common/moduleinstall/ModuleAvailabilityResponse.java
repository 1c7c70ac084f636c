// Stand-in for play-services-base (com.google.android.gms.common.moduleinstall; the served AAR
// cannot be used here: its attrs clash with the app's): whether optional
// modules are available on the device.
package com.google.android.gms.common.moduleinstall;

public class ModuleAvailabilityResponse {
    private final boolean areModulesAvailable;
    private final int availabilityStatus;

    public ModuleAvailabilityResponse(boolean areModulesAvailable, int availabilityStatus) {
        this.areModulesAvailable = areModulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }

    public boolean areModulesAvailable() {
        return areModulesAvailable;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public @interface AvailabilityStatus {
        int STATUS_ALREADY_AVAILABLE = 0;
        int STATUS_READY_TO_DOWNLOAD = 1;
        int STATUS_UNKNOWN_MODULE = 2;
    }
}
