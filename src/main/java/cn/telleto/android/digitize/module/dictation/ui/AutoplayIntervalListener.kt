/*
 * Handles a choice in the interval drop-down by storing the pause as the position plus one second.
 * Position 0 gives 1 second and position 4 gives 5, and the chosen position is stored too.
 */
package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup

/** 自动听写的监听 */
class AutoplayIntervalListener : DropDownPopup.OnSelectListener {

  constructor(fragment: DictationAutoplayFragment) : super() {
    this.fragment = fragment
  }

  override fun onSelect(position: Int) {
    fragment.mViewModel.intervalSeconds = position + 1
    fragment.mViewModel.intervalPosition.set(position)
  }

  private val fragment: DictationAutoplayFragment
}
