/*
 * Holds thread-pool sizing constants derived from the CPU count and an executor that hands work to
 * the main thread.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    public static final int CORE_POOL_SIZE;
    public static final int MAXIMUM_POOL_SIZE;
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // For example, 4 processors give a core size of 5 and a maximum of 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAXIMUM_POOL_SIZE = availableProcessors * 2 + 1;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Each call makes a new main-looper Handler. The runnable runs later on the main
            // thread, not inline on the caller's thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
