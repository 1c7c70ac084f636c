// Stand-in for com.huawei.hms.mlsdk.text.entity.MLPlateType of Huawei ML Kit (not served by any
// registry): the kind of a recognized region.
package com.huawei.hms.mlsdk.text.entity;

public enum MLPlateType {
    TEXT,
    TABLE,
    IMAGE
}
