// Stand-in for the maker's SDK class com.welderex.ciku.component.StrokeAnimHandler (not served by
// any registry): a Handler on [looper] that steps the WordStrokeAnimView's animation one stroke at
// a time.
package com.welderex.ciku.component

import android.os.Handler
import android.os.Looper
import android.os.Message

open class StrokeAnimHandler(
    private val view: WordStrokeAnimView,
    looper: Looper
) : Handler(looper) {

    /** Shows the strokes one after the other, [intervalMs] apart, from the first. */
    fun start(intervalMs: Long = 500L) {
        removeMessages(MSG_STEP)
        view.step = 0
        sendMessageDelayed(obtainMessage(MSG_STEP, intervalMs.toInt(), 0), intervalMs)
    }

    fun stop() {
        removeMessages(MSG_STEP)
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != MSG_STEP) return
        view.step = view.step + 1
        if (view.step < view.strokes.size) {
            sendMessageDelayed(obtainMessage(MSG_STEP, msg.arg1, 0), msg.arg1.toLong())
        }
    }

    companion object {
        private const val MSG_STEP = 1
    }
}
