package welderex.hub;

import java.util.ArrayDeque;

/**
 * The queue installed in run() is not removed after the delegate returns or throws.
 */
public final class ResetDequeRunnable implements Runnable {
    public final Runnable delegate;

    public ResetDequeRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Gives the running thread a fresh queue before the task starts.
        ThreadTaskQueue.current.set(new ArrayDeque());
        this.delegate.run();
    }
}
