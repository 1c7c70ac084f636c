package cn.telleto.android.digitize.module.home.study

import com.welderex.log.api.WelderexLogApi

/** Hears which lesson module the list opened; the list reloads itself when it is shown again. */
class ModuleOpenListener(private val fragment: HomeLessonListFragment) : (String?) -> Unit {
    override fun invoke(dtype: String?) {
        WelderexLogApi.nLog("${fragment.getLogTag()} module opened dtype=$dtype")
    }
}
