package welderex.hub

import android.animation.ValueAnimator
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavLayout

/** Deselecting a bottom tab: each frame of the collapse animation lowers [layout]'s bump to the animated height. */
class CollapseUpdateListener(private val layout: BottomNavLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.setFloatHeight(animation.animatedValue as Float)
    }
}
