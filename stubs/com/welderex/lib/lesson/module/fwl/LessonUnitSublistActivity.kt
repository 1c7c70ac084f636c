// Stand-in for the maker's SDK screen com.welderex.lib.lesson.module.fwl.LessonUnitSublistActivity
// (the units inside a lesson unit, not served by any registry): the page state the project's
// handlers use. The lesson module's layouts and unit data are not part of this build.
package com.welderex.lib.lesson.module.fwl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welderex.lib.lesson.databinding.ActivityLessonUnitListBinding
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.sdkmod.StandInActivity

open class LessonUnitSublistActivity : StandInActivity() {

    /** Which units may be picked, by list index. */
    class SelectableStore {
        private val selectable = mutableSetOf<Int>()

        fun isSelectable(index: Int?): Boolean = index != null && index in selectable

        fun setSelectable(index: Int, value: Boolean) {
            if (value) selectable.add(index) else selectable.remove(index)
        }
    }

    open class UnitSublistViewModel : ViewModel() {
        val kcIdIndexMap = mutableMapOf<String, Int>()
        val store = SelectableStore()
        val sequenceList = MutableLiveData<List<LessonPriceInfo>>()
        var grant: String? = null
        var grantCode: String? = null
        var moduleId: String? = null
        var hasAccess = false
        var selectedIndex: Int? = null
    }

    val viewModel: UnitSublistViewModel by lazy { ViewModelProvider(this)[UnitSublistViewModel::class.java] }

    /** The page's layout binding (the maker's layout; not inflated by the stand-in). */
    lateinit var pageBinding: ActivityLessonUnitListBinding

    /** The unit list fragment the page shows, once it is added. */
    var unitListFragment: LessonUnitListActivity.UnitListFragment? = null

    fun viewModel(): UnitSublistViewModel = viewModel

    fun binding(): ActivityLessonUnitListBinding = pageBinding

    fun listFragment(): LessonUnitListActivity.UnitListFragment? = unitListFragment

    open fun needsAuthorization(): Boolean = !viewModel.hasAccess

    /** Keeps only selectable units picked. */
    open fun updateSelection(confirm: Boolean, refresh: Boolean) {
        val index = viewModel.selectedIndex
        if (!viewModel.store.isSelectable(index)) viewModel.selectedIndex = null
    }

    /** Opens the picked unit; the unit pages are not part of this build. */
    open fun openUnit(fromStudy: Boolean, auto: Boolean) {
    }

    companion object {
        /** Whether the page must send the user elsewhere before a unit opens. */
        @JvmStatic
        fun needsRedirect(activity: LessonUnitSublistActivity): Boolean = activity.needsAuthorization()
    }
}
