/*
 * Returns the typeface font/zhuanshu.ttf, looked up by file name through the app's resource API
 * each time it is invoked.
 */
package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

class ZhuanTypefaceLoader(private val adapter: RobotChatListAdapter) : () -> Typeface {
    override fun invoke(): Typeface = WelderexAppResApi.getTypefaceByName("font/zhuanshu.ttf")
}
