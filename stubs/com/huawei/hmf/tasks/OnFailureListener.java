// Stand-in for com.huawei.hmf.tasks.OnFailureListener of Huawei HMF (not served by any registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
