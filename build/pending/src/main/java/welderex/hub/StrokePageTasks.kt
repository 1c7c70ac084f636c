package welderex.hub

import org.json.JSONObject

// Calls of the stroke-order page's JavaScript bridge (WebJsBridge), run on the UI thread: each hands
// the page's message to the bridge's playListener, or calls a function of the page. [kind] is the
// callers' number for the bridge (1 or 0); it does not change the action.

/** The page asked to share the stroke order. */
class ShareBishunTask(private val bridge: WebJsBridge, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        bridge.playListener?.onBSShare()
    }
}

/** One stroke step finished playing. */
class StepPlayCompletedTask(@Suppress("unused") private val kind: Int, private val bridge: WebJsBridge, private val key: String?) : Runnable {
    override fun run() {
        bridge.playListener?.onSvgStepPlayComplete(key.orEmpty())
    }
}

/** The whole stroke animation finished. */
class AnimateCompletedTask(@Suppress("unused") private val kind: Int, private val bridge: WebJsBridge, private val key: String?) : Runnable {
    override fun run() {
        bridge.playListener?.onSvgPlayFinished(key.orEmpty())
    }
}

/** The page asked to show the stroke animation panel. */
class PostRunnable(private val bridge: WebJsBridge, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        bridge.playListener?.onPopBSAnimatePanel()
    }
}

/** Calls the page function [function] with [data] as its argument. */
class EvaluateScriptTask(private val bridge: WebJsBridge, private val function: String, private val data: JSONObject) : Runnable {
    override fun run() {
        bridge.webView?.evaluateJavascript("javascript:$function($data)", null)
    }
}
