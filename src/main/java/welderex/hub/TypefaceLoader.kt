/*
 * Function object that returns the typeface WelderexAppResApi resolves for a fixed font asset path
 * each time it is invoked.
 */
package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

class TypefaceLoader(private val adapter: RobotChatListAdapter) : () -> Typeface {
    override fun invoke(): Typeface {
        AppConfig.AppConfigProvider.getInstance()

        val context = adapter.adapterContext
        return WelderexAppResApi.getTypefaceByName("font/caoshu.ttf")
    }
}
