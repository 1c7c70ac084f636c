/*
 * Lets the user pick one of three dictation modes (parents, students or screen) before dictation
 * playback begins. setupViews colours the status bar, checks the binding type, posts a white-text
 * toolbar config to the view model and attaches click listeners to the three mode entries.
 * initData then fills those entries with HTML-formatted strings. The lesson id list and parent
 * lesson id are read lazily from the launching intent, and launchPlayActivity forwards them to
 * DictationPlayActivity along with the chosen mode number.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.databinding.ActivityDictationSelectModelBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.dialog.DictationStartTypeDialog
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.BackClickListener
import welderex.hub.BindingConfig
import welderex.hub.DictationSelectModelViewModel
import welderex.hub.ParentsModelClickListener
import welderex.hub.ScreenModelClickListener
import welderex.hub.ScreenUtils
import welderex.hub.StudentsModelClickListener

class DictationSelectModelActivity : BaseBindingActivity() {

    private var binding: ActivityDictationSelectModelBinding? = null

    /**
     * This is null when the launching intent has no such extra, and it is forwarded unchanged as
     * null to the play screen.
     */
    private val lessonIdList: ArrayList<String>? by lazy { intent.getStringArrayListExtra("extra_lesson_id_list") }

    private val parentLessonId: String? by lazy { intent.getStringExtra("extra_parent_lesson_id") }

    private val viewModel: DictationSelectModelViewModel by lazy { getViewModel(DictationSelectModelViewModel::class.java) }

    /**
     * 听写开始方式弹窗
     */
    val startTypeDialog: DictationStartTypeDialog by lazy {
        // The dialog is created only on first access, and its selection listener is bound to this
        // activity at that point.
        DictationStartTypeDialog().apply {
            onSelected = DictationStartTypeListener(this@DictationSelectModelActivity)
        }
    }

    override fun setupViews() {
        ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_3aafff))

        // If the base binding is not of this layout's type, setup stops here and binding stays
        // null. The null-safe calls in initData then leave the entry texts unset.
        binding = getBinding() as? ActivityDictationSelectModelBinding
        if (binding == null) return

        // postValue applies the config asynchronously on the main thread, so the toolbar updates
        // after this method returns.
        viewModel.toolbarConfig.postValue(BaseToolbarConfig().apply {
            setTextColor(ContextCompat.getColor(this@DictationSelectModelActivity, R.color.base_white))
            setIvBackTintColor(ContextCompat.getColor(this@DictationSelectModelActivity, R.color.base_white))

            title.set(getString(R.string.dictation_main_title))
            backClickListener = BackClickListener(this@DictationSelectModelActivity, 0)
        })

        binding?.apply {
            tvDictationParents?.setOnClickListener(ParentsModelClickListener(this@DictationSelectModelActivity, 0))
            tvDictationStudents?.setOnClickListener(StudentsModelClickListener(this@DictationSelectModelActivity, 0))
            tvDictationScreen?.setOnClickListener(ScreenModelClickListener(this@DictationSelectModelActivity, 0))
        }
    }

    override fun initData() {
        binding?.tvDictationParents?.text = WelderexAppStringApi.text2Html(getString(R.string.dictation_parents_model))
        binding?.tvDictationStudents?.text = WelderexAppStringApi.text2Html(getString(R.string.dictation_students_model))
        binding?.tvDictationScreen?.text = WelderexAppStringApi.text2Html(getString(R.string.dictation_screen_model))
    }

    /**
     * Both intent extras are passed through exactly as received. Only the mode value is added, so
     * the play screen receives the same lesson scope this screen was opened with.
     */
    fun launchPlayActivity(model: Int) {
        val intent = Intent(this, DictationPlayActivity::class.java)
        intent.putStringArrayListExtra("extra_lesson_id_list", lessonIdList)
        intent.putExtra("extra_parent_lesson_id", parentLessonId)
        intent.putExtra("extra_dictation_model", model)
        startActivity(intent)
    }

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_dictation_select_model, viewModel)
    }

}
