package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * Reply of the home module structure: the section order, the lesson and reading structure and the
 * module items.
 */
class HomeModuleStructInfo : AppBaseRequestBean() {
    var order: Any? = null
    var lesson: Any? = null
    var reading: Any? = null
    var items: Map<String, ModuleItem?>? = null

    /** A module item: every intro field (title, key, parent …, saved as its view JSON) and the download of its data. */
    class ModuleItem : HomeModuleInfo.HomeModuleIntroInfo() {
        var dlurl: String? = null
    }
}
