/*
 * Runs one progress tick for an AudioRecorder. It sends the elapsed time minus pausedTime and a
 * decibel peak level as updateRecorderProgress, then reposts the recorder's progressTask after
 * intervalMs. An exception is logged at level 2 and stops the loop, since the repost sits inside
 * the try.
 */
package welderex.hub;

import android.os.Handler;
import android.os.SystemClock;

import java.util.HashMap;

public final class RecorderProgressTask implements java.lang.Runnable {
    public final AudioRecorder recorder;
    public final long startTime;

    public RecorderProgressTask(AudioRecorder recorder, long startTime) {
        this.recorder = recorder;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        long time = SystemClock.elapsedRealtime() - startTime - recorder.pausedTime;
        RecorderListener listener = recorder.listener;
        try {
            double dbPeakLevel = 0.0;
            if (recorder.amplitudeMeter != null) {
                double amplitude = recorder.amplitudeMeter.amplitude();
                double ratio = amplitude / 51805.5336;
                // Example: amplitude 10361.10672 gives ratio 0.2, and 0.2 / 0.0002 = 1000, so the
                // level is 20 × 3 = 60. Zero amplitude yields negative infinity, which is replaced
                // by 0.
                dbPeakLevel = Math.log10(ratio / 0.0002) * 20.0;
                if (Double.isInfinite(dbPeakLevel)) {
                    dbPeakLevel = 0.0;
                }
            }
            // The listener must be a RecorderSession; otherwise the cast fails and the catch logs
            // it.
            PluginSession session = (RecorderSession) listener;
            HashMap<String, Object> progress = new HashMap<>();
            progress.put("duration", time);
            progress.put("dbPeakLevel", dbPeakLevel);
            session.sendMethodCall("updateRecorderProgress", progress);
            Handler handler = recorder.handler;
            if (handler != null) {
                handler.postDelayed(recorder.progressTask, recorder.intervalMs);
            }
        } catch (Exception e) {
            String logMsg = " Exception: " + e.toString();
            ((PluginSession) listener).logMessage(2, logMsg);
        }
    }
}
