package welderex.hub

import android.os.Bundle
import androidx.navigation.NavController

/** Guarded navigation ([navigateSafe]) as `NavHelper.navigate(nav, id[, args])`. */
object NavHelper {
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, resId: Int, args: Bundle? = null) = navController.navigateSafe(resId, args)
}
