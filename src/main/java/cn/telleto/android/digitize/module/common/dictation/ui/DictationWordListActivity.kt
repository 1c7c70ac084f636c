package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ActivityDictationWordListBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationWordListAdapter
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.BindingConfig
import welderex.hub.ClickDispatcher2
import welderex.hub.DictationWordListViewModel
import welderex.hub.ViewActionListener

/**
 * The words the user added to one dictation lesson (extras "extra_lesson_id" and
 * "extra_parent_lesson_id"). The toolbar's text button toggles edit mode (ViewActionListener
 * kind 1), in which rows can be selected and the add button deletes the selection; the add
 * button's listener is ClickDispatcher2 (kind 0).
 */
class DictationWordListActivity : BaseBindingActivity() {

    val lessonId: String? by lazy { intent.getStringExtra("extra_lesson_id") }
    val parentLessonId: String? by lazy { intent.getStringExtra("extra_parent_lesson_id") }

    val viewModel: DictationWordListViewModel by lazy { getViewModel(DictationWordListViewModel::class.java) }

    val wordListAdapter: DictationWordListAdapter by lazy { DictationWordListAdapter(viewModel.selectedWords) }

    /** The word adapter under the names the click handlers use. */
    val adapter: DictationWordListAdapter get() = wordListAdapter
    val bookAdapter: DictationWordListAdapter get() = wordListAdapter

    @JvmField
    var binding: ActivityDictationWordListBinding? = null

    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_dictation_word_list, viewModel)

    override fun setupViews() {
        binding = getBinding() as? ActivityDictationWordListBinding
        viewModel.lessonId = lessonId
        viewModel.parentLessonId = parentLessonId
        val config = BaseToolbarConfig()
        config.textBtnOne = getString(R.string.title_edit)
        config.textBtnOneClick = ViewActionListener(1, this, config)
        config.backClickListener = View.OnClickListener { finish() }
        viewModel.toolbarConfig.postValue(config)
        findViewById<RecyclerView>(R.id.rv_word_list)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = wordListAdapter
        }
        viewModel.words.observe(this) { wordListAdapter.setNewData(it.toMutableList()) }
        binding?.btnAddWord?.setOnClickListener(ClickDispatcher2(this, 0))
    }

    /** Back from the add-word screen (request 260): the lesson's words are read again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 260) viewModel.loadWords()
    }

    override fun loadData() {
        viewModel.loadWords()
    }

    /** Leaving edit mode drops the selection. */
    fun onEditModeChanged() {
        if (!wordListAdapter.editMode) {
            wordListAdapter.selectedWordsContainer.clear()
            wordListAdapter.notifyDataSetChanged()
        }
    }

    /** Closes the screen once the lesson has no words left. */
    fun autoFinish() {
        if (wordListAdapter.data.isEmpty()) finish()
    }

    companion object {
        const val CONFIG_FLAG = 0
    }
}
