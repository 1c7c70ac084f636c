/*
 * A dialog that forces the host activity into landscape and shows a video player fragment in its
 * container. The activity's earlier orientation is captured once and survives recreation through
 * the saved state. onDestroy puts it back, unless the activity is only being recreated for a
 * configuration change. The value is captured before initViews switches to landscape, so the
 * restore returns to the earlier orientation.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import welderex.hub.DimenUtils
import welderex.hub.Triple

/**
 * 视频播放弹窗
 */
internal class VideoPlayerDialog : BaseDialogFragment() {

    /**
     * Null means the orientation has not been captured yet. initViews captures it only then, so a
     * recreated dialog keeps the original value rather than the landscape one it set.
     */
    private var previousOrientation: Int? = null

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player_layout
    }

    override fun setupVipCallbacks() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        if (previousOrientation == null) previousOrientation = activity?.requestedOrientation
        // Forcing landscape can recreate the activity; the saved value keeps the original
        // orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        DimenUtils.adaptScreen(activity)
        val videoFragment = WelderexVideoPlayerFragment(false)
        // Added through the child fragment manager, so the player lives and dies with this dialog.
        WelderexAppUiApi.addFragment(childFragmentManager, R.id.fragment_container, videoFragment, null)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            arguments?.apply {
                val videoInfoPojo = getParcelable<VideoPlayExtraData>(WELDEREX_KEY_EXTRA_DATA)
            }
        }
       super.onCreate(savedInstanceState)
        // Restored after super.onCreate; the null check in initViews then leaves it unchanged.
        if (savedInstanceState?.containsKey(WELDEREX_KEY_PREVIOUS_ORIENTATION) == true) {
            previousOrientation = savedInstanceState.getInt(WELDEREX_KEY_PREVIOUS_ORIENTATION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        previousOrientation?.let { outState.putInt(WELDEREX_KEY_PREVIOUS_ORIENTATION, it) }
    }

    override fun onDestroy() {
        // During a configuration change the dialog is restored with the new activity, so the
        // orientation is left in landscape instead of being reset.
        if (activity?.isChangingConfigurations != true) {
            previousOrientation?.let { activity?.requestedOrientation = it }
        }
        super.onDestroy()


    }

    companion object {
        private const val WELDEREX_KEY_EXTRA_DATA = "extra_data"

        private const val WELDEREX_KEY_PREVIOUS_ORIENTATION = "previous_orientation"
    }
}
