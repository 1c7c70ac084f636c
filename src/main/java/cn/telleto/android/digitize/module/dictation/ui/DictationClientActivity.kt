/*
 * Hosts the dictation home screen. It places DictationHomeInfoFragment in its container, adds the
 * student menu to the toolbar and sends menu clicks to DictationMenuClickListener. The toolbar
 * title follows the stored "studypreference" value: 0 picks the student title, and any other
 * value, including the default -1, picks the teacher title. The layout is bound to
 * ReportViewModel, with an ActivityClickHandler as its click variable.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.BindingConfig
import welderex.hub.DictationMenuClickListener
import welderex.hub.DimenUtils
import welderex.hub.PreferenceDelegate
import welderex.hub.ReportViewModel

/**
 * 用户主页
 */
class DictationClientActivity : BaseBindingActivity() {

    private val viewModel: ReportViewModel by lazy { getViewModel(ReportViewModel::class.java) }
    private val homeFragment by lazy { DictationHomeInfoFragment().apply { arguments = Bundle() } }
    /**
     * Reads and writes the stored preference through PreferenceDelegate, with -1 as the default
     * when nothing is stored.
     */
    private var currentSelectedPreference: Any by PreferenceDelegate("studypreference", -1)

    override fun initToolbar() {
        val dictationType = intent.getIntExtra("dtype", 5011)
        val toolbar = viewModel.secondaryToolbarConfig
        toolbar.postValue(BaseToolbarConfig().apply {
            title.set(getString(if (currentSelectedPreference == 0)
                R.string.dictation_title_student else R.string.dictation_title_teacher))
            backClickListener = BackClickListener {
                navigateUp()
            }
        })
    }

    override fun initViews() {
        replaceFragment(fr = homeFragment, id = R.id.fl_dictation_home_container)

        (findCachedView(R.id.tool_bar) as Toolbar).inflateMenu(R.menu.menu_dictation_student)
        (findCachedView(R.id.tool_bar) as Toolbar).setOnMenuItemClickListener(DictationMenuClickListener(this))

        val color = ContextCompat.getColor(this, R.color.theme_color)
        // The check is strict, so the status bar colour is set only on API 22 and up, not on 21.
        if (Build.VERSION.SDK_INT > 21)
            DimenUtils.setStatusBarColor(this, color)
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Views are looked up once per id and kept for the activity's lifetime; a null lookup is
     * retried, since getOrPut treats null as absent.
     */
    override fun findCachedView(id: Int) = viewCache.getOrPut(id) {
        findViewById(id)
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_dictation_home, viewModel).apply {
            // data binding variable id of the click handler
            addVariable(13, ActivityClickHandler())
        }
    }

    inner class ActivityClickHandler {}
}
