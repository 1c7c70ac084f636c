package welderex.hub

import cn.telleto.android.digitize.module.home.study.HomeLessonListFragment
import cn.telleto.android.digitize.module.home.study.HomeMainLessonFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo

/** After a book is activated by code: opens the activated module from the lesson list page. */
class ActivateCodeCallback(private val fragment: HomeMainLessonFragment) : (HomeModuleInfo) -> Unit {
    override fun invoke(info: HomeModuleInfo) {
        val list = fragment.pagerAdapter.fragments[0] as? HomeLessonListFragment ?: return
        list.openModule(info.introInfo, info.priceInfo)
    }
}
