package welderex.hub

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppDispatcherActivity

/**
 * Runs actions after a permission check, from an Activity or a Fragment.
 */
object PermissionHelper {

    const val DEFAULT_MODE = 0

    val instance: PermissionHelper
        get() = this

    /** Opens the system settings page of this app (where a permission refused for good is granted). */
    fun openSettings(context: Context?) {
        context ?: return
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private val currentTag by lazy {
        PermissionHelper::class.java.simpleName
    }

    object PermissionRequester {
        /**
         * Request permission in context of an Activity.
         */
        fun requestPermissionInActivity(
            activity: AppDispatcherActivity?,
            permission: String,
            requestCode: Int,
            onGranted: () -> Unit
        ) {
            // With a null activity the check is skipped and onGranted never runs.
            if (activity == null) return
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activity, permission, requestCode, onGranted
            )
        }

        /**
         * Request permission in context of a Fragment.
         */
        fun requestPermissionInFragment(
            baseFragment: AppBaseFragment,
            permission: String,
            requestCode: Int,
            onGranted: () -> Unit
        ) {
            // Unlike the Activity variant, this one takes a non-null fragment.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(
                baseFragment, permission, requestCode, onGranted
            )
        }
    }

    /** Runs [onGranted] once [permission] is granted to [fragment]. */
    fun request(fragment: AppBaseFragment, permission: String, requestCode: Int, onGranted: () -> Unit) =
        PermissionRequester.requestPermissionInFragment(fragment, permission, requestCode, onGranted)
    fun requestPermissionInFragment(baseFragment: AppBaseFragment, permission: String, requestCode: Int, onGranted: () -> Unit) =
        PermissionRequester.requestPermissionInFragment(baseFragment, permission, requestCode, onGranted)

    fun requestPermissionInActivity(activity: AppDispatcherActivity?, permission: String, requestCode: Int, onGranted: () -> Unit) =
        PermissionRequester.requestPermissionInActivity(activity, permission, requestCode, onGranted)

    /** The same request for an activity, under the settings page's name. */
    fun requestPermission(activity: AppDispatcherActivity?, permission: String, requestCode: Int, onGranted: () -> Unit) =
        PermissionRequester.requestPermissionInActivity(activity, permission, requestCode, onGranted)

    fun get(): PermissionHelper = this

    val requester: PermissionRequester get() = PermissionRequester
}
