/*
 * Runs on the UI thread after a zoom animation ends, clearing that animation and running the
 * bounds check again.
 */
package welderex.hub;

public final class ZoomFinishRunnable implements Runnable {
    public final ZoomResetTask task;

    public ZoomFinishRunnable(ZoomResetTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The view is reached through the reset task that posted this runnable.
        task.view.clearAnimation();
        // The second pass settles anything the first correction left, such as a position that is
        // off once the scale has been corrected.
        task.view.animateToBounds();
    }
}
