// Stand-in for com.huawei.hms.iap.entity.InAppPurchaseData of Huawei IAP (not served by any
// registry): a purchase record read from its JSON text.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;

    public InAppPurchaseData(String purchaseData) throws JSONException {
        productId = new JSONObject(purchaseData).optString("productId", null);
    }

    public String getProductId() {
        return productId;
    }
}
