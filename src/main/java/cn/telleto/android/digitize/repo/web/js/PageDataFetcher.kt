/*
 * Reads the web resource for dataKey from the LessonViewModel's dictionary state and decodes it as
 * UTF-8, returning an empty string when the view model is of another type.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.home.vm.LessonViewModel

class PageDataFetcher(private val lji: LessonJsInterface, private val dataKey: String) {
    fun fetch(): String {
        val bytes = (lji.baseViewModel as? LessonViewModel)?.let { vm -> LessonViewModel.getWebResource(vm.dtype, vm.currentDict, vm.cachedIndexInfo, vm.dictIndexInfo, dataKey) } ?: ByteArray(0)
        return String(bytes, Charsets.UTF_8)
    }
}
