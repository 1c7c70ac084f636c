/*
 * Logs each study state value. On true, it refreshes id states for the content and sorted lists
 * using the first and second intro dtypes, then clears the page error flag.
 */
package welderex.hub

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

import com.welderex.log.api.WelderexLogApi

class StudyStateObserver(private val fragment: HomeColumnFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        WelderexLogApi.error(fragment.fragmentTag, "SharedVM:videoMicrolessonStudyStateUpdate:" + t)
        if (t) {
            // A missing intro info passes a null dtype; list values may also be null.
            fragment.lessonViewModel.updateIdStates(fragment.firstIntroInfo?.dtype,
                fragment.lessonViewModel.contentListLiveData.value)
            fragment.lessonViewModel.updateIdStates(fragment.secondIntroInfo?.dtype,
                fragment.lessonViewModel.sortedListLiveData.value)
            fragment.pageState?.run {
                errorState.value = false
            }
        }
    }
}
