package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

/** The study-column cover taps; same routing as [ColumnActionListener] by [kind]. */
class ColumnEventListener(fragment: HomeColumnFragment, kind: Int) : ColumnActionListener(fragment, kind)
