package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.welderex.framework.api.WelderexAppAccountApi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * User channel: answers the signed-in user's uid ("" when nobody is signed in) and whether someone
 * is signed in. Also hands fragments their activity's view-model store.
 */
class FragmentStoreUtils : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        result.success(mapOf("uid" to uid, "login" to WelderexAppAccountApi.isLogin()))
    }

    companion object {
        /** The host activity's store; throws, naming [expression], when the fragment has no activity. */
        fun requireActivityViewModelStore(fragment: Fragment, expression: String): ViewModelStore {
            val activity = fragment.activity ?: throw IllegalStateException("$expression: fragment ${fragment.javaClass.simpleName} is not attached")
            return activity.viewModelStore
        }
    }
}
