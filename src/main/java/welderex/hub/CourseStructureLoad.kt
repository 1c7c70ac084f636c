package welderex.hub

import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import org.json.JSONObject

/**
 * Takes the course structure [structure] ({"items": {key: {dtype, …}}}) as the home's lesson
 * order (its items' dtypes, in order) and reads those modules into [viewModel].
 */
fun HomeModelViewModel.Companion.loadCourseStructure(viewModel: HomeModelViewModel, structure: JSONObject) {
    viewModel.fillLessonCategories(structure)
    val items = structure.optJSONObject("items") ?: return
    val dtypes = ArrayList<String>()
    for (key in items.keys()) {
        items.optJSONObject(key)?.optString("dtype")?.takeIf { it.isNotEmpty() }?.let { dtypes.add(it) }
    }
    viewModel.homeStructIdList = dtypes
    viewModel.queryModules(dtypes, null)
}

/** The view model's log tag under the name the course structure loader uses. */
val HomeModelViewModel.Companion.tag: String get() = HomeModelViewModel.TAG
