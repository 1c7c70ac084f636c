// Stand-in for com.huawei.hmf.tasks.TaskCompletionSource of Huawei HMF (not served by any
// registry): completes the Task it hands out.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
