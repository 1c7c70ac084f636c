// Stand-in for play-services-base (com.google.android.gms.common.moduleinstall; the served AAR
// cannot be used here: its attrs clash with the app's): the answer to a
// module install request (session 0 = already installed).
package com.google.android.gms.common.moduleinstall;

public class ModuleInstallResponse {
    private final int sessionId;
    private final boolean shouldUnregisterListener;

    public ModuleInstallResponse(int sessionId) {
        this(sessionId, false);
    }

    public ModuleInstallResponse(int sessionId, boolean shouldUnregisterListener) {
        this.sessionId = sessionId;
        this.shouldUnregisterListener = shouldUnregisterListener;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean areModulesAlreadyInstalled() {
        return sessionId == 0;
    }

    public boolean getShouldUnregisterListener() {
        return shouldUnregisterListener;
    }
}
