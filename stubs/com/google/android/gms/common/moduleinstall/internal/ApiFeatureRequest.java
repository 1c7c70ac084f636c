// Stand-in for play-services-base (com.google.android.gms.common.moduleinstall; the served AAR
// cannot be used here: its attrs clash with the app's): a request for the
// features of some APIs. Constructor order as the project's caller passes it: the two strings of
// parcel fields 3 and 4, the features, the urgent flag.
package com.google.android.gms.common.moduleinstall.internal;

import com.google.android.gms.common.Feature;

import java.util.ArrayList;
import java.util.List;

public class ApiFeatureRequest {
    private final String featureRequestSessionId;
    private final String callingPackage;
    private final List<Feature> apiFeatures;
    private final boolean isUrgent;

    public ApiFeatureRequest(String featureRequestSessionId, String callingPackage, List<Feature> apiFeatures, boolean isUrgent) {
        this.featureRequestSessionId = featureRequestSessionId;
        this.callingPackage = callingPackage;
        this.apiFeatures = apiFeatures == null ? new ArrayList<Feature>() : apiFeatures;
        this.isUrgent = isUrgent;
    }

    public List<Feature> getApiFeatures() {
        return apiFeatures;
    }

    public boolean getIsUrgent() {
        return isUrgent;
    }

    public String getFeatureRequestSessionId() {
        return featureRequestSessionId;
    }

    public String getCallingPackage() {
        return callingPackage;
    }
}
