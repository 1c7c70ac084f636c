/*
 * Singleton function that returns a new, empty RectF on each call.
 */
package welderex.hub

import android.graphics.RectF

internal object RectFFactory :Function0<RectF> {
    override fun invoke(): RectF {
        return RectF()
    }

}
