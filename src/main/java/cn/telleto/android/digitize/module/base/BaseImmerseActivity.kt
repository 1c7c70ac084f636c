package cn.telleto.android.digitize.module.base

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.DimenUtils

/**
 * A page drawn under a transparent status bar (immersive), whose content fragments are switched
 * in one container.
 */
abstract class BaseImmerseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        DimenUtils.setStatusBarColor(this, Color.TRANSPARENT)
        super.onCreate(savedInstanceState)
    }

    /** Shows [fragment] in [containerId]; the fragment shown there before is hidden, not removed. */
    fun switchFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
        WelderexAppUiApi.switchFragment(
            supportFragmentManager, findViewById<ViewGroup>(containerId), fragment, null, addToBackStack, null, false
        )
    }
}
