/*
 * Edits two settings of the daily word list through a dialog: which word sources are included and
 * how the list is sorted. Both settings live in an activity-scoped view model, so they outlast the
 * dialog. setupViews first restores the checkboxes and radio group from the view model. It then
 * checks on the IO dispatcher which sources actually have words, and hides the empty ones once
 * that finishes. dismiss reads the widgets back and writes both settings to the view model before
 * closing, so every close path goes through it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.floatingactionbutton.FloatingActionButton

import welderex.hub.FavoriteCollectionRepo
import welderex.hub.DailyWordViewModel
import welderex.hub.Triple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DialogDailyStudyEnglishWordSetting : BaseDialogFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Scoped to the host activity, so the values written in dismiss stay visible to the activity
     * and its other fragments after this dialog is gone.
     */
    val viewModel: DailyWordViewModel by activityViewModels()

    /**
     * Runs on every close, including the close button in setupViews, so the current widget state
     * is always saved before the dialog goes away.
     */
    override fun dismiss() {
        // A fresh set replaces the old one wholesale. If no box is checked, the saved source set
        // becomes empty. Each checkbox maps to a fixed code from 2 to 7, the same mapping
        // setupViews uses.
        val sourceSelected = hashSetOf<Int>()
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_gk).isChecked)
            sourceSelected.add(2)
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_middle).isChecked)
            sourceSelected.add(3)
        // A box hidden in setupViews keeps its checked state, and it is still read here.
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z4).isChecked)
            sourceSelected.add(4)
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z8).isChecked)
            sourceSelected.add(5)
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t2).isChecked)
            sourceSelected.add(6)
        if(requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t1).isChecked)
            sourceSelected.add(7)
        viewModel.dailyEnglishWordSourceSet = sourceSelected
        // checkedRadioButtonId is -1 when nothing is checked. No branch matches then, so the
        // previous sort type is kept.
        when(requireRootView().findViewById<RadioGroup>(R.id.rg_daily_word_sort).checkedRadioButtonId)
        {
            R.id.rb_daily_list_ztoa->viewModel.dailyEnglishWordSortType = 2
            R.id.rb_daily_list_atoz->viewModel.dailyEnglishWordSortType = 1
            R.id.rb_daily_list_random->viewModel.dailyEnglishWordSortType = 0
        }
        super.dismiss()
    }
    override fun onDialogReady() = Unit

    /**
     * The first two values are the standard match-parent width and wrap-content height. All three
     * are handed back to the base dialog class as they are.
     */
    override fun getDialogSize(): Triple<Int, Int, Float>?
    {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun getLayoutResId(): Int = R.layout.layout_dialog_daily_english_word_setting

    /**
     * Listeners are attached before the checked states are restored. onCheckedChanged therefore
     * fires for each restored box, which is harmless because it does nothing.
     */
    override fun setupViews() {
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_gk).setOnCheckedChangeListener(this)
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_middle).setOnCheckedChangeListener(this)
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z4).setOnCheckedChangeListener(this)
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z8).setOnCheckedChangeListener(this)
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t2).setOnCheckedChangeListener(this)
        requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t1).setOnCheckedChangeListener(this)
        // Only sets boxes to checked, never unchecks them, so codes missing from the set leave the
        // layout's default state. Codes outside 2 to 7 match no branch and are skipped.
        viewModel.dailyEnglishWordSourceSet.forEach{
            when(it)
            {
                2->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_gk).isChecked = true
                3->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_middle).isChecked = true
                4->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z4).isChecked = true
                5->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z8).isChecked = true
                6->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t2).isChecked = true
                7->requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t1).isChecked = true
            }
        }
        // Any sort type other than 0, 1 or 2 leaves the radio group as the layout defines it.
        when(viewModel.dailyEnglishWordSortType)
        {
            2->requireRootView().findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_ztoa)
            1->requireRootView().findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_atoz)
            0->requireRootView().findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_random)
        }
        // The boxes above are already restored before this coroutine finishes. A restored box may
        // therefore be hidden a moment later, once its source turns out to be empty.
        launch(Dispatchers.Main) {
            // Only sources that have words are shown and selectable
            val availableSources: SparseIntArray? = async(Dispatchers.IO) {
                // Keys are the same source codes, and the value 1 only marks presence. Key 1 is
                // filled from the favorite collection, but no checkbox below reads it.
                val sourceArray = SparseIntArray()
                val app = BaseApplication.getApplication()
                if(FavoriteCollectionRepo.allCollectionWordUwids.isNotEmpty())
                    sourceArray.put(1, 1)
                // Each check formats the shared prefix string with one book name and asks the view
                // model for matching suggestions. A non-empty result marks that source as
                // available.
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_daily_gk))).isNotEmpty())
                    sourceArray.put(2, 1)
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_daily_middle))).isNotEmpty())
                    sourceArray.put(3, 1)
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_daily_z4))).isNotEmpty())
                    sourceArray.put(4, 1)
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_daily_z8))).isNotEmpty())
                    sourceArray.put(5, 1)
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_t2))).isNotEmpty())
                    sourceArray.put(6, 1)
                if(viewModel.getSuggestions(app.getString(R.string.daily_source_prefix_s, app.getString(R.string.book_t1))).isNotEmpty())
                    sourceArray.put(7, 1)
                sourceArray
            }.await()
            // SparseIntArray returns 0 for a missing key, so any source not put above ends up gone
            // and disabled. For example, if only keys 2 and 5 were stored, only the gk and z8
            // boxes stay visible and enabled.
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_gk).visibility = if(availableSources != null && availableSources[2] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_gk).isEnabled = availableSources != null && availableSources[2] > 0
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_middle).visibility = if(availableSources != null && availableSources[3] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_middle).isEnabled = availableSources != null && availableSources[3] > 0
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z4).visibility = if(availableSources != null && availableSources[4] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z4).isEnabled = availableSources != null && availableSources[4] > 0
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z8).visibility = if(availableSources != null && availableSources[5] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_z8).isEnabled = availableSources != null && availableSources[5] > 0
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t2).visibility = if(availableSources != null && availableSources[6] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t2).isEnabled = availableSources != null && availableSources[6] > 0
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t1).visibility = if(availableSources != null && availableSources[7] > 0) View.VISIBLE else View.GONE
            requireRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_t1).isEnabled = availableSources != null && availableSources[7] > 0
        }
        // Closing through dismiss rather than a bare close is what saves the selection.
        requireRootView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener{
            dismiss()
        }
    }

    /**
     * Intentionally empty: the selection is read only once, in dismiss, not on every toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = Unit
}
