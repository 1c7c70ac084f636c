/*
 * Creates a lesson from a name: builds an entry with a generated id, stores it, adds it to the
 * view model's id list, cache and info list, then posts the id list so observers refresh.
 */
package welderex.hub

import cn.telleto.android.digitize.module.common.dictation.ui.DictationMainActivity
import cn.telleto.android.digitize.pojo.MemorizeDictInfo

import com.welderex.framework.api.WelderexAppEnvApi

class DictationLessonAdder(
    private val activity: DictationMainActivity,
) : (String) -> Unit {

    override fun invoke(lessonName: String) {
        val viewModel = activity.getViewModel()

        // The selected id with a timestamp appended, e.g. "12" and 1700 give "121700".
        val newId = viewModel.selectedId +
                WelderexAppEnvApi.Companion.getTs().toString()
        val model = MemorizeDictInfo().apply {
            id = newId
            parentId = viewModel.parentId
            title = lessonName
            status = 1
        }

        MemorizeDictStore.insert(model)
        viewModel.wordIds.let {
            it.add(newId)
            viewModel.memorizeCache[model.id] = model
            viewModel.memorizeInfos.add(model)

            viewModel.wordIdsLive.postValue(it)
        }
    }
}
