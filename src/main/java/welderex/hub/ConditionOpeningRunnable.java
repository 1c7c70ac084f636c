/*
 * Runs the queued task and then opens the condition in a finally block, so threads waiting on it
 * are released even when the task throws.
 */
package welderex.hub;

import android.os.ConditionVariable;

public final class ConditionOpeningRunnable implements Runnable {
    public final ConditionVariable condition;
    public final Runnable task;

    public ConditionOpeningRunnable(SerialTaskRunner.QueuedTask task, ConditionVariable condition) {
        this.task = task;
        this.condition = condition;
    }

    @Override
    public final void run() {
        ConditionVariable conditionVariable = this.condition;
        try {
            this.task.run();
        } finally {
            conditionVariable.open();
        }
    }
}
