// Views of layout fragment_home_tab, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_home_tab

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The three filter getters and ll_index_selection_content pass no type argument; findViewById
 * infers RadioButton or RadioGroup from each declared property type, and the cast is checked on
 * access.
 */
val Fragment.chip_index_filter_all: android.widget.RadioButton get() = requireView().findViewById(R.id.chip_index_filter_all)
val Fragment.chip_index_filter_master: android.widget.RadioButton get() = requireView().findViewById(R.id.chip_index_filter_master)
val Fragment.chip_index_filter_undone: android.widget.RadioButton get() = requireView().findViewById(R.id.chip_index_filter_undone)
/**
 * Each read searches again from the root that requireView() returns. A caller that stores the
 * result across onDestroyView and a later onCreateView keeps a view from the old tree.
 */
val Fragment.fl_unit_drop_panel: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_unit_drop_panel)
val Fragment.iv_index_selection_secondry: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry)
val Fragment.ll_drop_list_content: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_drop_list_content)
/**
 * A RadioGroup keeps single selection only among its direct RadioButton children. Whether the
 * three chip_index_filter buttons get that behaviour depends on where they sit in the layout.
 */
val Fragment.ll_index_selection_content: android.widget.RadioGroup get() = requireView().findViewById(R.id.ll_index_selection_content)
val Fragment.ll_index_selection_toggle: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_index_selection_toggle)
val Fragment.ll_unit_drop_content: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_unit_drop_content)
val Fragment.rl_dropdown_top_content: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_dropdown_top_content)
val Fragment.rv_drop_mainlist: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist)
/**
 * This is fully qualified instead of imported. It is the same SlidingTabExpandLayout class that
 * activity_study_column_layout returns through an Activity receiver.
 */
val Fragment.tab_layout: cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout get() = requireView().findViewById(R.id.tab_layout)
val Fragment.tv_index_filter_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_index_filter_name)
val Fragment.tv_index_showing_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_index_showing_title)
/**
 * Plain View, so this getter does no cast.
 */
val Fragment.view_layout_cover: View get() = requireView().findViewById<View>(R.id.view_layout_cover)
/**
 * This view_pager is the androidx ViewPager. The same name in fragment_native_book returns
 * ViewPager2, so the package a caller imports decides which type it gets.
 */
val Fragment.view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.view_pager)
