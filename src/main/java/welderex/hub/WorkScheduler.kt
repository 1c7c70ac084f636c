/*
 * Holds shared scheduling helpers: a lazily made main-thread Handler and a lazily built thread
 * pool whose factory names and logs each new thread. A helper enqueues a one-time WorkManager
 * request under a unique name. The pool hands each task straight to a thread, and enqueueing the
 * same worker class again replaces the earlier request.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
  @description 任务执行调度类
 */
object WorkScheduler {

    private val TAG_NAME: String by lazy {
        WorkScheduler::class.java.simpleName
    }

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Example: 8 available processors give 9 core threads.
     */
    private val corePoolSize: Int = Runtime.getRuntime().availableProcessors() + 1 //核心线程池数量

    private val threadFactory = object : ThreadFactory {
        private val threadCounter = AtomicInteger()
        override fun newThread(r: Runnable?): Thread {
            // The counter starts at 0 and is incremented first, so the first thread is named
            // "welderex-dispatcher1".
            threadCounter.getAndIncrement()
            val threadName = "welderex-dispatcher" + threadCounter.get()
            // runCatching keeps a failing log call, which reads the pool's counters, from stopping
            // thread creation.
            kotlin.runCatching {
                WelderexLogApi.nLog("$TAG_NAME->newThread() thread=$threadName poolSize=${executor.poolSize} activeCount=${executor.activeCount} taskCount=${executor.taskCount}")
            }
            val thread = Thread(r, threadName)
            thread.isDaemon = false
            return thread
        }
    }
    private val workQueue: SynchronousQueue<Runnable> by lazy {
        SynchronousQueue<Runnable>() //任务队列
    }
    /**
     * A SynchronousQueue holds nothing, so each task goes to an idle thread or to a new one, up to
     * Int.MAX_VALUE; threads above the core count end after 60 idle seconds.
     */
    private val executor: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ThreadPoolExecutor(
            corePoolSize, //核心线程池数量
            Int.MAX_VALUE, //最大线程数量
            60L, TimeUnit.SECONDS,  //线程超时时间
            workQueue, //任务队列
            threadFactory //线程池工厂
        )
    }

    /**
     * 管理work Class.
     */
    object UniqueWorkEnqueuer {

        /**
         * 实现延迟执行任务.
         */
        fun enqueueDelayed(workerClass: Class<out ListenableWorker>, delay: Long, unit: TimeUnit, builder: ((builder: Data.Builder) -> Unit)?) {
            val builderRequest = OneTimeWorkRequest.Builder(workerClass)
            if (builder != null) {
                // The caller's lambda fills a fresh Data.Builder, which becomes the request's
                // input data.
                val data: Data = Data.Builder().also(builder).build()
                builderRequest.run { setInputData(data) }
            }
            // A negative delay skips setInitialDelay, so the work starts without an initial delay.
            if (delay >= 0) {
                builderRequest.setInitialDelay(delay, unit)
            }
            val request = builderRequest.build()
            WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTask(${workerClass.simpleName}) delay=$delay")
            val workManager = WorkManager.getInstance(AppBaseApplication.getInstance())
            // The unique name is the worker's simple class name, and REPLACE cancels any pending
            // or running work under that name, so worker classes that share a simple name replace
            // each other.
            workManager.enqueueUniqueWork(workerClass.simpleName, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
