// Stand-in for com.huawei.hmf.tasks.Task of Huawei HMF (not served by any registry): an
// asynchronous result; listeners run on the main thread once it completes (at once if it has).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one outcome, set once by complete, which throws on a second call; listeners added earlier
 * are queued and posted to the main looper then, and later ones at once if their outcome matches.
 */
public class Task<TResult> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            if (exception == null) {
                final TResult value = result;
                handler.post(() -> listener.onSuccess(value));
            }
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) {
                final Exception error = exception;
                handler.post(() -> listener.onFailure(error));
            }
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    synchronized void complete(TResult value, Exception error) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = error;
        if (error == null) {
            for (OnSuccessListener<? super TResult> listener : successListeners) handler.post(() -> listener.onSuccess(value));
        } else {
            for (OnFailureListener listener : failureListeners) handler.post(() -> listener.onFailure(error));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
