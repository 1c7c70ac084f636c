/*
 * Handles a lesson-list click by smoothly moving the parent HomeMainLessonFragment's lesson pager
 * to page 1. Any other parent, or none, makes the click do nothing.
 */
package cn.telleto.android.digitize.module.home.study

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LessonBinding
import kotlin.jvm.internal.Lambda

internal class LessonListClickListener(private val listFragment: HomeLessonListFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    /**
     * The clicked view is not read, so every click leads to the same page change.
     */
    override fun invoke(view: View) {
        (listFragment.parentFragment as? HomeMainLessonFragment)?.let {
            (it.viewBinding!! as FragmentHomeMainV6LessonBinding).vpLessonPager.setCurrentItem(
                1,
                true
            )
        }
    }
}
