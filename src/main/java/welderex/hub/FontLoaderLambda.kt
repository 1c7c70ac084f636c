/*
 * Supplies the typeface for the bundled file font/xingshu.ttf, looked up by name through
 * WelderexAppResApi each time it is invoked.
 */
package welderex.hub

import android.graphics.Typeface
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import com.welderex.framework.api.WelderexAppResApi

class FontLoaderLambda(
    private val adapter: RobotChatListAdapter
) : () -> Typeface {
    override fun invoke(): Typeface {
        FontManager.getInstance()
        adapter.adapterContext
        val fontFile = "font/xingshu.ttf"
        return WelderexAppResApi.getTypefaceByName(fontFile)
    }
}
