/*
 * Bundles helpers for animators and layout. It builds one shared AnimatorUtilsInstance on first
 * use, backed by a single AnimatorUtilsStore. It can start, stop or check a group of Startable
 * items at once. As a ResultCallback, it spreads rect items evenly across a measured width.
 */
package welderex.hub

import android.content.Context
import android.graphics.Rect
import cn.telleto.android.digitize.wys_modern_russian.R
import java.util.LinkedList
import java.util.Timer
import kotlin.PublishedApi

object AnimatorUtils : ResultCallback {
    val styleableAttrs = intArrayOf(
        R.attr.buttonSize,
        R.attr.colorScheme,
        R.attr.scopeUris
    )

    /**
     * A null context gives null. The store is created once under a class lock, so audioTimer only
     * matters on that first creation; later calls reuse the same store and instance.
     */
    fun getInstance(context: Context?, audioTimer: String?): AnimatorUtilsInstance? {
        if (context == null) {
            return null
        }
        if (AnimatorUtilsInstance.instance == null) {
            val store = synchronized(AnimatorUtilsStore::class.java) {
                if (AnimatorUtilsStore.instance == null) {
                    AnimatorUtilsStore.instance = AnimatorUtilsStore(context, audioTimer)
                }
                AnimatorUtilsStore.instance
            }
            AnimatorUtilsInstance.store = store
            AnimatorUtilsInstance.instance = AnimatorUtilsInstance()
        }
        return AnimatorUtilsInstance.instance
    }

    /**
     * Returns true as soon as one animator is running, and false for an empty call.
     */
    fun isAnyRunning(vararg animators: Startable): Boolean {
        for (animator in animators) {
            if (animator.isRunning) {
                return true
            }
        }
        return false
    }

    /**
     * Animators are started, and in stopAll stopped, in the order they were passed.
     */
    fun startAll(vararg animators: Startable) {
        for (i in animators) i.start()
    }

    fun stopAll(vararg animators: Startable) {
        for (i in animators) i.stop()
    }

    /**
     * The timer thread is not a daemon. PublishedApi lets public inline functions call this
     * internal function.
     */
    @PublishedApi
    internal fun createTimer(name: String?): Timer = Timer(name, false)

    /**
     * Returns true if the byte is not a UTF-8 continuation byte.
     */
    fun isNotContinuationByte(byte: Byte): Boolean {
        // Check that the first two bits are not '10'
        return byte > -65
    }

    override fun onResult(callback: ResultSource, items: LinkedList<*>) {
        val width: Int = LayoutMath.measure(callback)
        // The step is the width divided by count + 1, and each rect shifts by a growing multiple
        // of it. For example, width 300 and count 2 give a step of 100, so the rects move by 100
        // and then 200.
        val i: Int = width / (callback.count + 1)
        val iterator = items.iterator()
        var offset = 0
        while (iterator.hasNext()) {
            // Every item must be a RectItem, or the cast throws; each rect is changed in place.
            val calculatedRect: Rect = (iterator.next() as RectItem).rect
            offset += i
            calculatedRect.left += offset
            calculatedRect.right += offset
        }
    }

    /** Whether the app runs on a large screen (tablet layout). */
    fun isLargeScreen(): Boolean = cn.telleto.android.digitize.app.BaseApplication.application.isLargeScreen()
}
