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

/** The page went one stroke step back. */
class DispatchTask(@Suppress("unused") private val kind: Int, private val bridge: WebJsBridge, private val key: String?) : Runnable {
    override fun run() {
        bridge.playListener?.onSvgStepBackComplete(key.orEmpty())
    }
}

/** One stroke step started playing. */
class TaskRunnable2(@Suppress("unused") private val kind: Int, private val bridge: WebJsBridge, private val key: String?) : Runnable {
    override fun run() {
        bridge.playListener?.onSvgStepPlayStart(key.orEmpty())
    }
}

/**
 * The page asked for a native dialog: [data] is a JSON object with "title", "content" and the
 * confirm button text "confirm" (default: the app's confirm text). When it names a "callback",
 * that page function is called with {"which": 1} for confirm or {"which": 0} for cancel.
 */
class NativeDialogTask(@Suppress("unused") private val kind: Int, private val bridge: WebJsBridge, private val data: String) : Runnable {
    override fun run() {
        val activity = bridge.activity ?: return
        val json = JSONObject(data)
        val title = json.optString("title").takeIf { it.isNotEmpty() }
        val content = json.optString("content").takeIf { it.isNotEmpty() }
        val confirm = json.optString("confirm").ifEmpty { activity.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.title_confirm) }
        val callback = json.optString("callback")
        ClipboardHelper.showCommonDialog(activity, title, content, confirm) { dialog, which ->
            dialog?.dismiss()
            if (callback.isNotEmpty()) {
                val answer = JSONObject().put("which", if (which == android.content.DialogInterface.BUTTON_POSITIVE) 1 else 0)
                EvaluateScriptTask(bridge, callback, answer).run()
            }
        }
    }
}
