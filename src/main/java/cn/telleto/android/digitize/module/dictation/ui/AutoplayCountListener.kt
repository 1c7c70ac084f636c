/*
 * Handles a choice in the autoplay repeat-count drop-down. It writes the repeat type, the list
 * position and a repeat count into the fragment's view model, then signals a settings change.
 */
package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.DropDownPopup
import welderex.hub.Event

/** 自动听写的监听 */
class AutoplayCountListener : DropDownPopup.OnSelectListener {

  constructor(fragment: DictationAutoplayFragment) : super() {
    this.fragment = fragment
  }

  override fun onSelect(position: Int) {
    // Positions 0 to 4 each set their own repeat type, and any other position falls back to the
    // same type as position 0.
    when (position) {
      0 -> {
        fragment.mViewModel.repeatType = 0x00007762
      }
      1 -> {
        fragment.mViewModel.repeatType = 0x00007763
      }
      2 -> {
        fragment.mViewModel.repeatType = 0x00007764
      }
      3 -> {
        fragment.mViewModel.repeatType = 0x00007765
      }
      4 -> {
        fragment.mViewModel.repeatType = 0x00007766
      }
      else -> {
        fragment.mViewModel.repeatType = 0x00007762
      }
    }
    fragment.mViewModel.repeatPosition.set(position)
    // The count comes from the type just set, not from the position. Position 3 gives 0x00007765
    // and so 20 repeats, while position 0 or an unknown position gives 3.
    fragment.mViewModel.repeatTimes = (
        when (fragment.mViewModel.repeatType) {
          0x00007763 -> {
            5
          }
          0x00007764 -> {
            10
          }
          0x00007765 -> {
            20
          }
          0x00007766 -> {
            40
          }
          else -> {
            3
          }
        }
    )
    // The settings event is posted only while nothing is playing.
    if (!fragment.mViewModel.isPlaying) {
      fragment.autoplayViewModel.settingChangedEvent.postValue(Event(true))
    }
  }

  private val fragment: DictationAutoplayFragment
}
