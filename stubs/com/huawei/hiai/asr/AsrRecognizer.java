// Stand-in for com.huawei.hiai.asr.AsrRecognizer of Huawei HiAI (not served by any registry). No
// speech engine is available in this build: listening reports onError(ERROR_ENGINE_NOT_AVAILABLE)
// to the listener given to init, and no result.
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AsrRecognizer {
    /** Error code reported because no engine is available. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AsrListener listener;

    private AsrRecognizer() {
    }

    public static AsrRecognizer createAsrRecognizer(Context context) {
        return new AsrRecognizer();
    }

    public void init(Intent params, AsrListener listener) {
        this.listener = listener;
    }

    public void startListening(Intent params) {
        final AsrListener target = listener;
        if (target != null) handler.post(() -> target.onError(ERROR_ENGINE_NOT_AVAILABLE));
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
        listener = null;
    }
}
