/*
 * Reports the start of a view property animation by posting 1 to the fragment's view model
 * animation state; end and cancel do nothing.
 */
package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import cn.telleto.android.digitize.module.training.ui.FytxWebViewFragment

internal class FytxAnimatorListener(private val fragment: FytxWebViewFragment) : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View) {
        fragment.viewModel.animationState.postValue(1)
    }

    override fun onAnimationEnd(view: View) {
    }

    override fun onAnimationCancel(view: View) {
    }
}
