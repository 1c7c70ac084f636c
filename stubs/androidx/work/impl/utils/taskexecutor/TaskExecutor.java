// Stand-in for androidx.work (work-runtime 2.9, not served by any registry): the executors
// WorkManager runs its internal tasks on.
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    /** Runs tasks one at a time, in the order queued. */
    Executor getSerialTaskExecutor();
}
