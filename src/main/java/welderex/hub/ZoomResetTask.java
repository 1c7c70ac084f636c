/*
 * Waits out a zoom correction animation on a background thread, then clears the view's animating
 * flag so touches work again, and posts a ZoomFinishRunnable to the UI thread for a second bounds
 * pass.
 */
package welderex.hub;

/**
 * 缩放结束移位到指定位置的异步任务
 */
public final class ZoomResetTask implements Runnable {
    public final ZoomImageView view;

    public ZoomResetTask(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Matches the 300 ms animation length set in animateToBounds.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Runnable runnable = new ZoomFinishRunnable(this);
        // View work has to run on the UI thread, so the follow-up is posted rather than called
        // from this thread.
        view.post(runnable);
        view.animating = false;
    }
}
