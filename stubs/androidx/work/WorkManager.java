// Stand-in for androidx.work (work-runtime 2.9, not served by any registry): runs enqueued work
// requests on a background thread after their initial delay. Unique work by name follows the
// ExistingWorkPolicy: REPLACE cancels (and stops) the pending or running work, KEEP leaves it,
// APPEND runs the new work after it.
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static WorkManager instance;

    private final Context appContext;
    /**
     * Work runs one request at a time on a single daemon thread and is kept only in memory,
     * whereas WorkManager persists its requests and runs them on a thread pool.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Unique> uniqueWork = new HashMap<>();

    private WorkManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) instance = new WorkManager(context);
        return instance;
    }

    public void enqueue(OneTimeWorkRequest request) {
        schedule(request, request.initialDelayMillis, null);
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        Unique existing = uniqueWork.get(uniqueWorkName);
        boolean active = existing != null && !existing.future.isDone();
        if (active && policy == ExistingWorkPolicy.KEEP) return;
        // Here the appended work runs even when the earlier work failed or was cancelled; under
        // APPEND, WorkManager fails or cancels it instead.
        if (active && (policy == ExistingWorkPolicy.APPEND || policy == ExistingWorkPolicy.APPEND_OR_REPLACE)) {
            final Unique previous = existing;
            Unique next = new Unique();
            uniqueWork.put(uniqueWorkName, next);
            next.future = executor.submit(() -> {
                try {
                    previous.future.get();
                } catch (Exception ignored) {
                    // the earlier work's outcome does not stop the appended one
                }
                schedule(request, request.initialDelayMillis, next);
            });
            return;
        }
        if (active) existing.cancel();
        Unique unique = new Unique();
        uniqueWork.put(uniqueWorkName, unique);
        schedule(request, request.initialDelayMillis, unique);
    }

    private void schedule(OneTimeWorkRequest request, long delayMillis, Unique unique) {
        Future<?> future = executor.schedule(() -> {
            ListenableWorker worker;
            try {
                worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, new WorkerParameters(request.id, request.inputData));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create worker " + request.workerClass.getName(), e);
            }
            if (unique != null) unique.worker = worker;
            // The returned Result is ignored, so retry() never runs the work again and failure()
            // has no effect.
            worker.runWork();
        }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
        if (unique != null) unique.future = future;
    }

    private static final class Unique {
        volatile Future<?> future;
        volatile ListenableWorker worker;

        void cancel() {
            if (future != null) future.cancel(false);
            if (worker != null) worker.stop();
        }
    }
}
