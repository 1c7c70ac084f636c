// Stand-in for com.huawei.hiai.asr.AsrListener of Huawei HiAI (not served by any registry): the
// recognizer's callbacks, all optional.
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface AsrListener {
    default void onInit(Bundle params) {
    }

    default void onBeginningOfSpeech() {
    }

    default void onRmsChanged(float rmsdB) {
    }

    default void onBufferReceived(byte[] buffer) {
    }

    default void onEndOfSpeech() {
    }

    default void onError(int error) {
    }

    default void onResults(Bundle results) {
    }

    default void onPartialResults(Bundle partialResults) {
    }

    default void onEnd() {
    }

    default void onEvent(int eventType, Bundle params) {
    }
}
