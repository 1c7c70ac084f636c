// Views of layout fragment_native_book, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_native_book

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.nativebook.view.NativeBookSlidingView
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Fragment receivers: requireView() throws IllegalStateException outside the span between
 * onCreateView and onDestroyView. Each read repeats the findViewById search, and back, menu and
 * page_tip are plain View, so they do no cast.
 */
val Fragment.back: View get() = requireView().findViewById<View>(R.id.back)
val Fragment.bookmark: ImageView get() = requireView().findViewById<ImageView>(R.id.bookmark)
val Fragment.container_control: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.container_control)
val Fragment.iv_last: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_last)
val Fragment.iv_next: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_next)
/**
 * Returns the app's own NativeBookSlidingView. The cast is checked when the getter runs, so the
 * element with this id must be that class or a subclass.
 */
val Fragment.letter_bar: NativeBookSlidingView get() = requireView().findViewById<NativeBookSlidingView>(R.id.letter_bar)
val Fragment.ll_bottom_bar: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_bottom_bar)
/**
 * Read as a TextView, so the element with this id must be a TextView or a subclass, or the getter
 * throws ClassCastException.
 */
val Fragment.ll_page_num: TextView get() = requireView().findViewById<TextView>(R.id.ll_page_num)
val Fragment.ll_progress: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_progress)
val Fragment.menu: View get() = requireView().findViewById<View>(R.id.menu)
val Fragment.page: TextView get() = requireView().findViewById<TextView>(R.id.page)
val Fragment.page_num: TextView get() = requireView().findViewById<TextView>(R.id.page_num)
val Fragment.page_tip: View get() = requireView().findViewById<View>(R.id.page_tip)
/**
 * Cast to ImageView, so only an ImageView or a subclass of it passes.
 */
val Fragment.progress_bar: ImageView get() = requireView().findViewById<ImageView>(R.id.progress_bar)
val Fragment.seekBar: SeekBar get() = requireView().findViewById<SeekBar>(R.id.seekBar)
val Fragment.tv_letter: TextView get() = requireView().findViewById<TextView>(R.id.tv_letter)
/**
 * Returns a ViewPager2, unlike view_pager in fragment_home_tab and activity_robot_content, which
 * return ViewPager. Which one a caller gets depends only on the package it imports.
 */
val Fragment.view_pager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.view_pager)
