/*
 * Suspends the caller until a Lifecycle reaches STARTED, and returns at once if it is already
 * there.
 */
@file:JvmName("LifecycleWaiter")

package welderex.hub

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 等待一个 Lifecycle 对象，直到它至少处于 STARTED 状态。
 *
 * ## 取消安全性
 * 本函数是可取消的。如果协程在等待 `Lifecycle` 的状态转移时被取消，
 * 它将立即停止等待，并移除其内部创建的 `LifecycleObserver`。
 *
 * ## 线程安全
 * 本函数的所有逻辑，包括添加和移除 Observer，都必须在主线程上执行。
 *
 * @param lifecycle 要监视的 [Lifecycle] 对象。
 */
@MainThread
suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    // Held outside the suspend block so the finally clause can remove the observer, whether the
    // wait resumed or was cancelled.
    var observer: DefaultLifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }
            observer = startObserver
            // Since the state was checked to be below STARTED on the main thread, onStart can only
            // come from a later transition.
            lifecycle.addObserver(startObserver)
        }
    } finally {
        // Runs after a normal resume as well as after cancellation, so the observer never outlives
        // the call.
        observer?.let { lifecycle.removeObserver(it) }
    }
}
