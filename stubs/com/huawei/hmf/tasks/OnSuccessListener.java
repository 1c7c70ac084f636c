// Stand-in for com.huawei.hmf.tasks.OnSuccessListener of Huawei HMF (not served by any registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
