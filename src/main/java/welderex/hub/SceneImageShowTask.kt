/*
 * When run, calls ClipboardHelper.showMarketSupport with true and the activity's host activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity

class SceneImageShowTask(private val activity: SceneImageShowActivity) : Runnable {

    override fun run() {
        ClipboardHelper.showMarketSupport(true, activity.hostActivity)
    }
}
