/*
 * After a second, rewinds the result animation; 800 ms later, posts false to the view model's
 * submitting flag.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import kotlinx.coroutines.delay

suspend fun ExamResultAnimationJob(fragment: ExamTestSelectionFragment) {
  delay(1000)
  fragment.binding().includeResultAnim.motionResultAnim.transitionToStart()
  delay(800)
  fragment.viewModel().submitting.postValue(false)
}
