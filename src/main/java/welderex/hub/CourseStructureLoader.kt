/*
 * Loads the home course structure, first from locally stored JSON and then from a newer lesson
 * list fetched from the server. Locally stored text is parsed and handed to
 * HomeModelViewModel.loadCourseStructure. Its "version" is then sent in the request, and a
 * non-empty "lessonlist" in the reply is saved and loaded over it.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

    class CourseStructureLoader(
        private val viewModel: HomeModelViewModel,
    ) {
        fun load() {
            try {
                // The stored course JSON is read through PreferenceDelegate under
                // "data_home_struct_course", with the bundled asset text as default; a null asset
                // read becomes an empty string, which skips everything below.
                val lessonData by PreferenceDelegate(
                    "data_home_struct_course",
                    WelderexAppFileApi.getAssetFileText("json/home_course_structure.json") ?: ""
                )

                if (lessonData.length > 0) {
                    val localJson = JSONObject(lessonData)
                    // The local structure is applied before the request, so an empty or failed
                    // response leaves it in place.
                    HomeModelViewModel.loadCourseStructure(viewModel, localJson)

                    // Ask the server for a lesson list newer than the local version
                    val counter = viewModel.visitCounter
                    // optString yields an empty string when "version" is absent, so the request
                    // then sends an empty version.
                    val localVersion = localJson.optString("version")
                    val response = WelderexAppRequestApi.stringRequest("cms.", "combine_update.php?") { params ->
                        params.put("getlessonlist", localVersion ?: "")
                    }
                    if (!response.isNullOrEmpty()) {
                        val remoteJson = JSONObject(response)
                        val remoteCourse = remoteJson.optJSONObject("lessonlist")
                        // Only a present, non-empty "lessonlist" object replaces the local data.
                        if (remoteCourse != null && remoteCourse.length() > 0) {
                            val courseContent = remoteCourse.toString()
                            // The remote content is saved under the same key the delegate reads at
                            // the start of load().
                            ConfigStore.save("0", "wys_ehhe_8012", "data_home_struct_course", courseContent)
                            // A null counter value counts as 0, so the first update posts 1.
                            counter.postValue((counter.value ?: 0) + 1)
                            HomeModelViewModel.loadCourseStructure(viewModel, remoteCourse)
                        }
                    }
                }
            } catch (ex: Throwable) {
                // Any Throwable, including a JSON parse error on local or remote text, is logged
                // and swallowed.
                WelderexLogApi.exception(HomeModelViewModel.tag, ex)
            }
        }
    }
