package welderex.hub

import cn.telleto.android.digitize.wys_modern_russian.R

/** Attribute sets of the app's own views, as obtainStyledAttributes takes them. */
object Styleables {
    val CircleStateView: IntArray get() = R.styleable.CircleStateView
}
