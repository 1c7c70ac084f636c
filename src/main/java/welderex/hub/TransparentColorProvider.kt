/*
 * Function object that returns the transparent paint color, looked up through the compat color API
 * on each call.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.wys_modern_russian.R

internal object TransparentColorProvider : () -> Int {
  override fun invoke(): Int
      = WelderexAppUiApi.getCompatColor(R.color.hdb_color_paint_transparent)
}
