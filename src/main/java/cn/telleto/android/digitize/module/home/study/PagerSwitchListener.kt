package cn.telleto.android.digitize.module.home.study

import android.widget.RelativeLayout
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LessonBinding
import kotlin.jvm.internal.Lambda

/**
 * Only acts when the list fragment is hosted by HomeMainLessonFragment; otherwise nothing happens.
 */
internal class PagerSwitchListener(private val listFragment: HomeLessonListFragment) :
    Lambda<Unit>(1), Function1<RelativeLayout?, Unit> {
    override fun invoke(rlBook: RelativeLayout?) {
        (listFragment.parentFragment as? HomeMainLessonFragment)?.let {
            (it.viewBinding!! as FragmentHomeMainV6LessonBinding).vpLessonPager.setCurrentItem(
                1,
                true
            )
        }
    }
}
