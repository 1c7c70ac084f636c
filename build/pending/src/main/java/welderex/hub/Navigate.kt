package welderex.hub

import android.os.Bundle
import androidx.navigation.NavController

/** Guarded navigation ([navigateSafe]) in the call form the dictation pages use: navigate(nav, id[, args]). */
fun navigate(navController: NavController, resId: Int, args: Bundle? = null) = navController.navigateSafe(resId, args)
