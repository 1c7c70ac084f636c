/*
 * Contract for running a value-returning task on a worker thread and returning its result.
 */
package welderex.hub;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerExecutor {
   <T> T runOnWorker(Task<T> task);

   public interface Task<T> {
      public abstract T execute();
   }
}
