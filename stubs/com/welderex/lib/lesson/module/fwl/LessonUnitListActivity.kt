// Stand-in for the maker's SDK screen com.welderex.lib.lesson.module.fwl.LessonUnitListActivity (a
// lesson's unit list, not served by any registry): the page state the project's handlers use, and
// its join-study icon. The lesson module's layouts and unit data are not part of this build.
package com.welderex.lib.lesson.module.fwl

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.sdkmod.StandInActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.LessonConfigHolder

open class LessonUnitListActivity : StandInActivity() {

    /** Which units are picked for deletion, by list index. */
    class Selection {
        private val picked = mutableSetOf<Int>()

        fun isSelected(index: Int?): Boolean = index != null && index in picked

        fun setSelected(index: Int, selected: Boolean) {
            if (selected) picked.add(index) else picked.remove(index)
        }

        fun clear() = picked.clear()
    }

    open class UnitListViewModel : ViewModel() {
        /** List index of each unit id. */
        val kcIdIndexMap = mutableMapOf<String, Int>()
        val deleteSelection = Selection()
        val chapterLiveData = MutableLiveData<List<LessonChapterInfo>>()
        var hasAccess = false
        var lessonId: String? = null
        var freeOwned = false

        fun isFreeOwned(): Boolean = freeOwned
    }

    /** The unit list fragment the page shows. */
    open class UnitListFragment : Fragment() {
        open fun refresh() {}
    }

    class FragmentHolder {
        var fragment: UnitListFragment? = null
    }

    private val fragmentHolder = FragmentHolder()

    @get:JvmName("viewModelValue")
    val viewModel: UnitListViewModel by lazy { ViewModelProvider(this)[UnitListViewModel::class.java] }

    /** The page's layout binding (the maker's layout; not inflated by the stand-in). */
    var binding: ViewDataBinding? = null

    fun getViewModel(): UnitListViewModel = viewModel

    /**
     * Shows the join-study icon when the opening list asks for it (LessonConfig.isNeedJoinToStudy)
     * and the host keeps the joined lessons (LessonConfigHolder.sessionCache): selected once the
     * lesson is joined; a tap joins it or leaves it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.lessonId = intent.getStringExtra("extra_key_dtype")
        val manager = LessonConfigHolder.sessionCache
        if (LessonConfigHolder.lessonConfig?.isNeedJoinToStudy != true || manager == null) return
        val join = Button(this).apply { id = R.id.sdkmod_join_study }
        val show = {
            join.isSelected = manager.isSubscribed(viewModel.lessonId)
            join.setText(if (join.isSelected) R.string.sdkmod_joined_study else R.string.sdkmod_join_study)
        }
        join.setOnClickListener {
            if (join.isSelected) manager.unsubscribe(viewModel.lessonId) else manager.subscribeBook(viewModel.lessonId)
            show()
        }
        show()
        addContentView(join, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun getFragmentHolder(): FragmentHolder = fragmentHolder

    /** Whether opening a unit still needs a grant. */
    open fun needsAuthorization(): Boolean = !viewModel.hasAccess

    /** Removes the picked units from the list. */
    open fun deleteSelected(confirm: Boolean, refresh: Boolean) {
        val picked = viewModel.kcIdIndexMap.filterValues { viewModel.deleteSelection.isSelected(it) }.keys
        picked.forEach { viewModel.kcIdIndexMap.remove(it) }
        viewModel.deleteSelection.clear()
        if (refresh) fragmentHolder.fragment?.refresh()
    }

    open fun loadUnitList(fromStudy: Boolean, forFwlLesson: Boolean) {
        fragmentHolder.fragment?.refresh()
    }
}
