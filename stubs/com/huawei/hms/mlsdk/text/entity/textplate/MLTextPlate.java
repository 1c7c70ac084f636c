// Stand-in for com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate of Huawei ML Kit (not served
// by any registry): a text region made of blocks.
package com.huawei.hms.mlsdk.text.entity.textplate;

import com.huawei.hms.mlsdk.text.MLText;

import java.util.ArrayList;
import java.util.List;

public class MLTextPlate {
    private final List<MLText.Block> blockList;

    public MLTextPlate(List<MLText.Block> blockList) {
        this.blockList = blockList == null ? new ArrayList<MLText.Block>() : new ArrayList<>(blockList);
    }

    public List<MLText.Block> getBlockList() {
        return blockList;
    }
}
