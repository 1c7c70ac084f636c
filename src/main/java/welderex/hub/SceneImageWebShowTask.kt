/*
 * Runnable that shows DialogHelper2's market support dialog for the activity's host activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity

class SceneImageWebShowTask(private val activity: SceneImageWebActivity) : Runnable {

    override fun run() {
        DialogHelper2.showMarketSupport(true, activity.hostActivity)
    }
}
