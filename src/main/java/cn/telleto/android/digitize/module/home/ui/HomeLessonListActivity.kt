package cn.telleto.android.digitize.module.home.ui

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.launch
import welderex.hub.ClickActionDispatcher
import welderex.hub.ClickActionListener
import welderex.hub.ClickDispatcher
import welderex.hub.ClickHandler2
import welderex.hub.GsonProvider
import welderex.hub.LessonListLoader
import welderex.hub.ViewClickDispatcher

/**
 * A list of course modules (extra "extra_dtype_list", titled "extra_key_title"): each row shows the
 * module's cover, title and study count and opens the module. Banner mode ("extra_is_banner_mode")
 * shows full-width covers and no editing; otherwise the list can be edited (select, select all,
 * delete the selected courses). A long list shows its first rows until "more" is clicked.
 */
class HomeLessonListActivity : BaseActivity() {

    companion object {
        const val STABLE = 0
        const val INITIAL_STATE = 0

        /** Rows shown before the list is expanded. */
        private const val COLLAPSED_COUNT = 4
    }

    val gson: Lazy<Gson> = lazy { GsonProvider.getGson() }

    @JvmField
    var adapter: MyAdapter? = null

    /** The same adapter, under the name the selection handlers use. */
    @JvmField
    var moduleAdapter: MyAdapter? = null

    val lessonAdapter: MyAdapter?
        get() = adapter

    /** Whether the rows show their selection boxes. */
    @JvmField
    var selectMode = false

    /** Whether every row is shown (after "more"). */
    var isExpanded = false

    private var bannerMode = false
    private var lessonKeys: ArrayList<String> = arrayListOf()

    /** Editing (the right toolbar button) is offered outside banner mode. */
    val toolbarRightEnabled: Boolean
        get() = !bannerMode

    /** The edit button hides while rows are being selected. */
    val toolbarRightHidden: Boolean
        get() = selectMode

    override fun getLayoutId(): Int = R.layout.activity_home_lesson_list

    override fun findCachedViewById(id: Int): View? = findCachedView(id)

    override fun initView() {
        super.initView()
        lessonKeys = intent.getStringArrayListExtra("extra_dtype_list") ?: arrayListOf()
        bannerMode = intent.getBooleanExtra("extra_is_banner_mode", false)
        val list = findCachedView(R.id.recycle_view) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        val myAdapter = MyAdapter()
        adapter = myAdapter
        moduleAdapter = myAdapter
        list.adapter = myAdapter
        findCachedView(R.id.tv_toolbar_right1)?.setOnClickListener {
            selectMode = true
            refreshSelectViews()
        }
        findCachedView(R.id.tv_toolbar_right2)?.setOnClickListener(ClickActionListener(this, 3))
        findCachedView(R.id.tv_select_cancel)?.setOnClickListener(ClickActionDispatcher(this, 2))
        findCachedView(R.id.tv_select_delete)?.setOnClickListener(ClickHandler2(this, 3))
        findCachedView(R.id.tv_lesson_more)?.setOnClickListener(ClickDispatcher(this, 4))
        findCachedView(R.id.tv_lesson_empty)?.setOnClickListener(ViewClickDispatcher(this, 3))
        updateLessonList()
    }

    /** Title from the intent; the select-all button shows only while selecting. */
    fun refreshToolbar() {
        (findCachedView(R.id.tv_toolbar_title) as TextView).text = intent.getStringExtra("extra_key_title")
        (findCachedView(R.id.tv_toolbar_right2) as TextView).visibility = if (selectMode) View.VISIBLE else View.GONE
    }

    /** Shows or hides the selection bar and boxes after the selection mode changed. */
    fun refreshSelectViews() {
        refreshToolbar()
        (findCachedView(R.id.tv_toolbar_right1) as TextView).visibility =
            if (toolbarRightEnabled && lessonKeys.isNotEmpty() && !toolbarRightHidden) View.VISIBLE else View.GONE
        findCachedView(R.id.ll_select_bar)?.visibility = if (selectMode) View.VISIBLE else View.GONE
        if (!selectMode) {
            (findCachedView(R.id.tv_toolbar_right2) as TextView).apply {
                isSelected = false
                setText(R.string.select_all)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /** Loads the rows: all of them once expanded, else the first [COLLAPSED_COUNT]. */
    fun updateLessonList() {
        val keys = if (isExpanded) lessonKeys else ArrayList(lessonKeys.take(COLLAPSED_COUNT))
        findCachedView(R.id.tv_lesson_more)?.visibility =
            if (!isExpanded && lessonKeys.size > COLLAPSED_COUNT) View.VISIBLE else View.GONE
        findCachedView(R.id.tv_lesson_empty)?.visibility = if (lessonKeys.isEmpty()) View.VISIBLE else View.GONE
        launch { LessonListLoader(this@HomeLessonListActivity, keys).load() }
    }

    /** One course row: cover, title, study count and, while selecting, its box. */
    inner class MyAdapter :
        BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo, BaseViewHolder>(R.layout.layout_home_lesson_item, null) {

        /** Banner width: the screen less its margins. */
        val itemWidth: Int by lazy(ActivityContentWidth(this@HomeLessonListActivity))

        val itemHeight: Int by lazy(AdapterItemHeight(this))

        override fun convert(helper: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            val banner = helper.getView<ImageView>(R.id.iv_lesson_banner)
            if (bannerMode) {
                banner.layoutParams = banner.layoutParams.apply {
                    width = itemWidth
                    height = itemHeight
                }
            }
            WelderexAppUiApi.loadNetImage(banner, if (bannerMode) item.banner ?: item.cover else item.cover, R.drawable.book_default_img)
            helper.setText(R.id.tv_lesson_title, item.title)
            helper.setText(R.id.tv_lesson_sub_title, item.customer)
            helper.getView<CheckBox>(R.id.rb_delete_edit).apply {
                visibility = if (selectMode) View.VISIBLE else View.GONE
                isChecked = item.checked
            }
            helper.itemView.setOnClickListener {
                if (selectMode) {
                    item.checked = !item.checked
                    notifyItemChanged(helper.bindingAdapterPosition)
                } else {
                    createHomeModuleIntent(item)?.let { startActivity(it) }
                }
            }
        }
    }

    /** Deletes the courses [dtypes] after the confirm dialog and shows the list without them. */
    class DeleteConfirmListener(
        private val activity: HomeLessonListActivity,
        private val dtypes: List<String>
    ) : (DialogInterface?) -> Unit {
        override fun invoke(dialog: DialogInterface?) {
            dialog?.dismiss()
            dtypes.forEach { DatabaseApi.deleteLesson(it) }
            activity.lessonKeys.removeAll(dtypes.toSet())
            activity.selectMode = false
            activity.refreshSelectViews()
            activity.updateLessonList()
        }
    }
}
