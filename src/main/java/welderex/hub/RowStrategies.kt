package welderex.hub

import android.graphics.Rect
import java.util.LinkedList

/** Makes the row strategy ([ResultCallback]) of a gravity kind. */
interface FeatureFactory {
    fun createTokenizer(i: Int): ResultCallback
}

/** Whether a buffer window must move on: its [Layout2.offset] and size run past its limit. */
interface ScrollChecker {
    fun needsScroll(v: Layout2): Boolean
}

/** A window over a buffer: where it starts, how long it is, and the buffer's limit and capacity. */
interface Layout2 {
    val offset: Int
    val size: Int
    fun limit(): Int
    fun capacity(): Int
}

/** Tag and message prefix a logger writes under. */
class LogTagInfo(val tag: String, val prefix: String?)

/** The logger of background preloading (model resources). */
object PreloadLog {
    val logger = LogTagInfo("MobileVisionBase", null)
}

private fun rectOf(item: Any?): Rect? = (item as? RectItem)?.rect

/** Leaves the row as laid out. */
class DefaultTokenizer : ResultCallback {
    override fun onResult(source: ResultSource, items: LinkedList<*>) {}
}

/** Stretches the items so the row fills its width: each gets an equal share of the free space. */
class ChineseTokenizer : ResultCallback {
    override fun onResult(source: ResultSource, items: LinkedList<*>) {
        if (source.count <= 0) return
        val share = LayoutMath.measure(source) / source.count
        var offset = 0
        for (item in items) {
            val rect = rectOf(item) ?: continue
            rect.left += offset
            offset += share
            rect.right += offset
        }
    }
}

/** Moves the whole row to the middle of its width, items kept together. */
open class CenterRowStrategy : ResultCallback {
    override fun onResult(source: ResultSource, items: LinkedList<*>) {
        val shift = LayoutMath.measure(source) / 2
        for (item in items) {
            val rect = rectOf(item) ?: continue
            rect.left += shift
            rect.right += shift
        }
    }
}

/** Centres the row, items kept together (dense). */
class EnglishTokenizer : CenterRowStrategy() {
    companion object {
        /** The install's client id (used as a log tag); null when there is none. */
        fun getId(): String? = com.welderex.framework.api.WelderexAppEnvApi.getClientId().ifEmpty { null }
    }
}

/** Spreads the free space evenly between the items; the first stays at the start, the last ends at the end. */
open class FillSpaceRowStrategy : ResultCallback {
    override fun onResult(source: ResultSource, items: LinkedList<*>) {
        if (source.count <= 1) return
        val gap = LayoutMath.measure(source) / (source.count - 1)
        var offset = 0
        for (item in items) {
            val rect = rectOf(item) ?: continue
            rect.left += offset
            rect.right += offset
            offset += gap
        }
    }
}
