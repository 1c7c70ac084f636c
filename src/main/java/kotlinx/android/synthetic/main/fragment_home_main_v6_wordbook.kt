// Views of layout fragment_home_main_v6_wordbook, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_home_main_v6_wordbook

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Every getter here calls requireView(), which throws IllegalStateException when the fragment has
 * no view, that is before onCreateView returns one or after onDestroyView; read these only between
 * those two points.
 */
val Fragment.appbar_layout: AppBarLayout get() = requireView().findViewById<AppBarLayout>(R.id.appbar_layout)
val Fragment.cl_search: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.cl_search)
val Fragment.cl_top_bar: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.cl_top_bar)
/**
 * Typed as plain View, so no cast is performed and any element kind carrying this id matches.
 */
val Fragment.guideline_history: View get() = requireView().findViewById<View>(R.id.guideline_history)
val Fragment.home_history_recycleview: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.home_history_recycleview)
val Fragment.ic_home_notices: ImageView get() = requireView().findViewById<ImageView>(R.id.ic_home_notices)
val Fragment.iv_detail: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_detail)
val Fragment.iv_home_float_container: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.iv_home_float_container)
val Fragment.ll_home_collection: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_home_collection)
/**
 * Declared as ViewGroup, so the element may be any ViewGroup subclass; a leaf view with this id
 * fails the cast with ClassCastException.
 */
val Fragment.ll_home_referInfo: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.ll_home_referInfo)
val Fragment.ll_home_translate: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_home_translate)
/**
 * No type argument is given, so findViewById takes its type from the declared property type,
 * ObservableScrollView, and the result is checked the same way as in the other getters.
 */
val Fragment.nsv_home_main_content: cn.telleto.android.digitize.widgets.ObservableScrollView get() = requireView().findViewById(R.id.nsv_home_main_content)
/**
 * Read as a LinearLayout, so the element with this id must be a LinearLayout or a subclass of it.
 */
val Fragment.tv_search_content: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.tv_search_content)
