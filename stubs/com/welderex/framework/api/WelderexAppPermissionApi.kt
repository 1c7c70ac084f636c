// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppPermissionApi (not
// served by any registry): runs the action when the runtime permission is granted, otherwise asks
// the system for it (AppBaseFragment's onRequestPermissionsResult runs the action on a grant; for an
// activity a headless ResultFragment added to it asks and runs the action).
package com.welderex.framework.api

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.base.AppBaseFragment

class WelderexAppPermissionApi {
    companion object {
        fun isPermissionGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(AppContextHolder.app, permission) == PackageManager.PERMISSION_GRANTED

        fun doSomethingWithCheckPermissionInActivity(
            activity: Activity,
            permission: String,
            requestCode: Int,
            onGranted: () -> Unit,
            onDenied: (() -> Unit)? = null
        ) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else if (activity is FragmentActivity) {
                val asker = ResultFragment().also { it.onGranted = onGranted }
                activity.supportFragmentManager.beginTransaction().add(asker, "WelderexAppPermissionApi").commitNow()
                @Suppress("DEPRECATION")
                asker.requestPermissions(arrayOf(permission), requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            }
        }

        fun doSomethingWithCheckPermissionInFragment(
            fragment: Fragment,
            permission: String,
            requestCode: Int,
            onGranted: () -> Unit
        ) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else {
                (fragment as? AppBaseFragment)?.onPermissionGranted = onGranted
                @Suppress("DEPRECATION")
                fragment.requestPermissions(arrayOf(permission), requestCode)
            }
        }
    }

    class ResultFragment : Fragment() {
        var onGranted: (() -> Unit)? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) onGranted?.invoke()
        }
    }
}
