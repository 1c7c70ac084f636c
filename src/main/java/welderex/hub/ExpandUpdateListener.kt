package welderex.hub

import android.animation.ValueAnimator
import cn.telleto.android.digitize.widgets.bottomnav.BottomNavLayout

/** Selecting a bottom tab: each frame of the expand animation raises [layout]'s bump to the animated height. */
class ExpandUpdateListener(private val layout: BottomNavLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.setFloatHeight(animation.animatedValue as Float)
    }
}
