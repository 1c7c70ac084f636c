/*
 * Handles a choice in the mode drop-down: position 0 sets dictation mode 1 and any other position
 * sets mode 2. The fragment then reloads its words, passing true only for mode 1.
 */
package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup

/** 自动听写的监听 */
class AutoplayModeListener : DropDownPopup.OnSelectListener {

  constructor(fragment: DictationAutoplayFragment) : super() {
    this.fragment = fragment
  }

  override fun onSelect(position: Int) {
    fragment.mViewModel.dictationMode = if (position == 0) {
      1
    } else {
      2
    }
    fragment.mViewModel.modePosition.set(position)
    fragment.reloadWords(fragment.mViewModel.dictationMode == 1)
  }

  private val fragment: DictationAutoplayFragment
}
