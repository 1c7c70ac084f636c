/*
 * A Runnable that passes true and the fragment's activity to ClipboardHelper.showMarketSupport;
 * the activity is read when run() executes, not at construction.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.training.ui.FytxDictationFragment

class DictationStartTask(private val fragment: FytxDictationFragment) : Runnable {

  override fun run() {
    ClipboardHelper.showMarketSupport(true, fragment.activity as BaseActivity?)
  }

}
