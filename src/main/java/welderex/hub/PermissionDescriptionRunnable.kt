/*
 * Shows a banner on top of the activity's window that explains why a permission is being
 * requested. The binding is inflated once and cached on the activity, so later runs reuse the same
 * view. The request code picks the title and description, and the app name is filled into the
 * description. The view is added to the decor view only if it is not already a child, and is then
 * made visible.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.flutter.bridge.ui.WelderexFlutterBridgeActivity

class PermissionDescriptionRunnable internal constructor(
    private val activity: WelderexFlutterBridgeActivity,
    private val requestCode: Int
) : Runnable {

    override fun run() {
        if (activity.permissionDescriptionViewBinding == null) {
            val inflater = LayoutInflater.from(activity)
            // inflate is called by reflection as a static method, with no parent and
            // attachToParent false, so the root stays unattached until it is added to the decor
            // view below.
            activity.permissionDescriptionViewBinding = PermissionDescBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, null, false) as PermissionDescBinding
        }
        // Codes 1001 and 1002 share the recording title, and 1003 and 1004 share the camera title;
        // each code has its own description. Any other code returns before the window is touched.
        when (requestCode) {
            1001 -> {
                activity.permissionDescriptionViewBinding!!.titleView.setText(R.string.permission_description_recording_title)
                activity.permissionDescriptionViewBinding!!.descriptionView.text = activity.getString(
                    R.string.permission_description_asr,
                    activity.getString(R.string.app_name)
                )
            }
            1002 -> {
                activity.permissionDescriptionViewBinding!!.titleView.setText(R.string.permission_description_recording_title)
                activity.permissionDescriptionViewBinding!!.descriptionView.text = activity.getString(
                    R.string.permission_description_ase,
                    activity.getString(R.string.app_name)
                )
            }
            1003 -> {
                activity.permissionDescriptionViewBinding!!.titleView.setText(R.string.permission_description_camera_title)
                activity.permissionDescriptionViewBinding!!.descriptionView.text = activity.getString(
                    R.string.permission_description_ocr,
                    activity.getString(R.string.app_name)
                )
            }
            1004 -> {
                activity.permissionDescriptionViewBinding!!.titleView.setText(R.string.permission_description_camera_title)
                activity.permissionDescriptionViewBinding!!.descriptionView.text = activity.getString(
                    R.string.permission_description_qr_code,
                    activity.getString(R.string.app_name)
                )
            }
            else -> return
        }
        val decorView = activity.window.decorView
        val rootView = activity.permissionDescriptionViewBinding!!.root
        if (decorView is ViewGroup) {
            val indexOfChild = decorView.indexOfChild(rootView)
            // indexOfChild gives -1 when the cached root is not yet a child, which prevents adding
            // it twice on repeated runs; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            if (indexOfChild == -1) {
                decorView.addView(rootView, ViewGroup.LayoutParams(-1, -2))
            }
            ViewHelper.setVisible(rootView, true)
        }
    }
}
