/*
 * Runs a task on the serial executor of a WorkManager TaskExecutor, so such tasks run one at a
 * time.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkExecutorHelper {
   public static void executeSerial(TaskExecutor taskExecutor, @NonNull Runnable task) {
      taskExecutor.getSerialTaskExecutor().execute(task);
   }
}
