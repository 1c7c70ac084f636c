// Stand-in for com.huawei.hms.mlsdk.text.MLText of Huawei ML Kit (not served by any registry): a
// text recognition result, as text regions (plates) made of blocks.
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.text.entity.MLPlate;
import com.huawei.hms.mlsdk.text.entity.MLPlateType;
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each given plate as a TEXT MLPlate; getBlocks flattens their blocks in order and
 * getStringValue joins the block strings with newlines, empty when there are none.
 */
public class MLText {
    private final List<MLPlate> plates = new ArrayList<>();

    public MLText(List<MLTextPlate> textPlates) {
        if (textPlates != null) {
            for (MLTextPlate plate : textPlates) plates.add(new MLPlate(MLPlateType.TEXT, plate));
        }
    }

    public List<MLPlate> getPlates() {
        return plates;
    }

    /** The blocks of all text plates, in order. */
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (MLPlate plate : plates) {
            if (plate.getMlPlate() instanceof MLTextPlate) blocks.addAll(((MLTextPlate) plate.getMlPlate()).getBlockList());
        }
        return blocks;
    }

    public String getStringValue() {
        StringBuilder text = new StringBuilder();
        for (Block block : getBlocks()) {
            if (text.length() > 0) text.append('\n');
            text.append(block.getStringValue());
        }
        return text.toString();
    }

    public static class Block {
        private final String stringValue;
        private final Float confidence;

        public Block(String stringValue, Float confidence) {
            this.stringValue = stringValue;
            this.confidence = confidence;
        }

        public String getStringValue() {
            return stringValue;
        }

        public Float getConfidence() {
            return confidence;
        }
    }
}
