// Views of layout fragment_word_page, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_word_page

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Fragment getters: each read calls requireView(), which throws IllegalStateException if the
 * fragment's view is not yet created or already destroyed, and then searches that view tree again.
 */
val Fragment.container_recycle_view_word_indicator: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.container_recycle_view_word_indicator)
val Fragment.free_word_to_buy: View get() = requireView().findViewById<View>(R.id.free_word_to_buy)
val Fragment.ll_activate: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_activate)
/**
 * ll_loading also appears as an Activity getter in fragment_lesson_intro_detail. This one searches
 * only this fragment's view.
 */
val Fragment.ll_loading: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_loading)
val Fragment.mask_recycle_view_word_indicator: View get() = requireView().findViewById<View>(R.id.mask_recycle_view_word_indicator)
val Fragment.rc_recommend_word: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rc_recommend_word)
val Fragment.recycle_view_word_indicator: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycle_view_word_indicator)
/**
 * Returns the app's SwipeToLoadLayout. The cast is checked on access, so the element must be that
 * class or a subclass.
 */
val Fragment.swip_content_view: SwipeToLoadLayout get() = requireView().findViewById<SwipeToLoadLayout>(R.id.swip_content_view)
/**
 * Read as a FrameLayout. findViewById returns the first element with this id in tree order,
 * wherever it sits in the fragment's hierarchy.
 */
val Fragment.swipe_target: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.swipe_target)
val Fragment.tv_activate: TextView get() = requireView().findViewById<TextView>(R.id.tv_activate)
val Fragment.tv_loading: TextView get() = requireView().findViewById<TextView>(R.id.tv_loading)
val Fragment.tv_reload: TextView get() = requireView().findViewById<TextView>(R.id.tv_reload)
