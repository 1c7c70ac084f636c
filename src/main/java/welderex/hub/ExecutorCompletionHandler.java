/*
 * Forwards task failures to a listener on a chosen executor. When a task completes unsuccessfully,
 * a runnable posted to that executor passes the task's exception to onFailure; successful tasks
 * are ignored.
 */
package welderex.hub;

import java.util.concurrent.Executor;

public final class ExecutorCompletionHandler<TResult> implements TaskCompletionListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final TaskFailureListener listener;

    public ExecutorCompletionHandler(TaskExecutorHolder.HandlerExecutor executor, TaskFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful()) {
            final Task<TResult> finishedTask = task;
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // Holding lock while reading and calling the listener serializes failure
                    // deliveries from this handler.
                    synchronized (ExecutorCompletionHandler.this.lock) {
                        TaskFailureListener failureListener = ExecutorCompletionHandler.this.listener;
                        // A null listener turns the posted runnable into a no-op.
                        if (failureListener != null) {
                            failureListener.onFailure(finishedTask.getException());
                        }
                    }
                }
            };
            this.executor.execute(runnable);
        }
    }
}
