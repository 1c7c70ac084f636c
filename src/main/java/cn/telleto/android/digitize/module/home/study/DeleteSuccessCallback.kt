/*
 * Reacts to a delete result for the main lesson fragment. On true it clicks the cancel view and
 * then shows a delete-success message. On false it does nothing.
 */
package cn.telleto.android.digitize.module.home.study

import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LessonBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.showMessage
import kotlin.jvm.internal.Lambda

internal class DeleteSuccessCallback(private val mainLessonFragment: HomeMainLessonFragment) :
    Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(deleted: Boolean?) {
        if (deleted!!) {
            (mainLessonFragment.viewBinding!! as FragmentHomeMainV6LessonBinding).apply {
                // This reuses tvCancel's own click listener, so the same steps as a manual cancel
                // run before the message appears.
                tvCancel.performClick()
                mainLessonFragment.showMessage(mainLessonFragment.getString(R.string.delete_success))
            }
        }
    }
}
