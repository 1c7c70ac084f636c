/*
 * Runnable that delivers a task result to the listener currently registered on its owner, or drops
 * the result when no listener is set.
 */
package welderex.hub;

public final class CallbackDispatchTask implements Runnable {
    public final TaskListenerHolder owner;
    public final TaskResult result;

    public CallbackDispatchTask(final TaskListenerHolder owner, final TaskResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // The listener is read and invoked while holding the owner's lock, so code that clears the
        // listener under the same lock cannot race with delivery.
        synchronized (this.owner.lock) {
            final TaskListener listener = this.owner.listener;
            if (listener != null) {
                listener.onComplete(this.result);
            }
        }
    }
}
