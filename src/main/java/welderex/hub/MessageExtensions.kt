package welderex.hub

import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi

/** Shows [message] to the user as a short toast. */
fun Fragment.showMessage(message: String) = WelderexAppUiApi.showToast(message)

/** Shows the string [resId] to the user as a short toast. */
fun Fragment.showMessage(resId: Int) = WelderexAppUiApi.showToast(resId)
