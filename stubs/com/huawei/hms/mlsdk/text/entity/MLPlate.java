// Stand-in for Huawei ML Kit's recognized region (com.huawei.hms.mlsdk.text, not served by any
// registry): its type and content (an MLTextPlate for TEXT).
package com.huawei.hms.mlsdk.text.entity;

public class MLPlate {
    private final MLPlateType mlPlateType;
    private final Object mlPlate;

    public MLPlate(MLPlateType mlPlateType, Object mlPlate) {
        this.mlPlateType = mlPlateType;
        this.mlPlate = mlPlate;
    }

    public MLPlateType getMlPlateType() {
        return mlPlateType;
    }

    public Object getMlPlate() {
        return mlPlate;
    }
}
