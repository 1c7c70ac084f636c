/*
 * Wraps a PhotoTranslationActivity in a Runnable; each run casts the stored field back to that
 * activity type and calls its runPendingTask.
 */
package welderex.hub;

import android.view.KeyEvent;

import com.welderex.lib.ocr.PhotoTranslationActivity;

public final class ActivityRunnable implements Runnable {
    public final KeyEvent.Callback activity;

    public ActivityRunnable(PhotoTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((PhotoTranslationActivity)activity).runPendingTask();
    }
}
