/*
 * Runnable whose run does nothing, for callers that need a Runnable but no action.
 */
package welderex.hub;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
