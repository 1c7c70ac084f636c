package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the home module structure: lesson and reading structure and the module items. */
class HomeModuleStructInfo : AppBaseRequestBean() {
    var lesson: Any? = null
    var reading: Any? = null
    var items: Map<String, ModuleItem?>? = null

    class ModuleItem {
        var id: String? = null
        var dtype: String? = null
        var category: String? = null
        var dlurl: String? = null
        var grant: String? = null
    }
}
