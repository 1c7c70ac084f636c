/*
 * Lets the user choose between local dictation and class homework, stores the choice in
 * preferences and opens the matching page. A button tap goes through ChoiceHandler, which stores
 * the choice before openChosen reads it. When the page is launched with the login extra, the
 * stored choice opens straight away.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.Intent
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.BindingConfig
import welderex.hub.PreferenceDelegate
import welderex.hub.ReportViewModel

class StudyPreferenceChoiceAcitivity : BaseBindingActivity() {
  /**
   * Defaults to -1, which matches neither branch of openChosen, so nothing opens when no choice
   * has been stored.
   */
  private var currentSelectedPreference: Any by PreferenceDelegate("studypreference", -1)

  override fun loadData() {
    // The page finishes here only if a choice of 0 or 1 is stored; otherwise it stays and shows
    // its title.
    if (intent.getBooleanExtra("extra_action_login", false)) {
      openChosen()
    }

    let {
      var title = viewModel.toolbarConfig
      val l = BaseToolbarConfig()
      l.title.set(getString(R.string.dictation_title))
      title.postValue(l)
    }
  }

  /** Opens the page of the stored choice: local dictation (0) or class homework (1). */
  private fun openChosen() {
    run {
      val intent = Intent()
      // Each branch starts its page and finishes this one, and a stored value other than 0 or 1
      // does neither.
      if (currentSelectedPreference == 0) {
        // 本地听写
        intent
            .setClass(this@StudyPreferenceChoiceAcitivity, DictationClientActivity::class.java)
            .putExtra("dtype", 5011)
          val finalIntent = intent
          startActivity(finalIntent)
          finishPage()
      } else if (currentSelectedPreference == 1) {
        // 班级作业
        intent.putExtra("url_class", "class.php?")
        intent.putExtra("url_action", "listclasshomework")
        intent.putExtra("dtype", 5011)
        intent
          .setClass(this@StudyPreferenceChoiceAcitivity, DictationServerActivity::class.java)
        val finalIntent1 = intent
        startActivity(finalIntent1)
        finishPage()
      }
    }
  }

  override fun initViews() {
  }

  override fun getBindingConfig(): BindingConfig? {
    val bindingConfig = BindingConfig(R.layout.activity_user_preference_choice, viewModel)
    bindingConfig.addBindingParam(13, ChoiceHandler())
    return bindingConfig
  }

  private val viewModel: ReportViewModel by lazy { getViewModel(ReportViewModel::class.java) }
  /** A tapped choice is stored and its page opens. */
  inner class ChoiceHandler : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
      // The class button stores 1 and any other view stores 0, which openChosen then reads back.
      currentSelectedPreference = if (v.id == R.id.btn_preference_class) 1 else 0
      openChosen()
    }
  }
}
