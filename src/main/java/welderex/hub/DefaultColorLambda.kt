/*
 * Returns the hdb_default_color resource, resolved through WelderexAppUiApi.getCompatColor on each
 * call, which may give null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.wys_modern_russian.R

object DefaultColorLambda : () -> Int? {
    override fun invoke(): Int? {
        return WelderexAppUiApi.getCompatColor(R.color.hdb_default_color)
    }
}
