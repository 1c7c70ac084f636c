/*
 * Counts how many top-level training nodes of a course are fully scored and reports both that
 * count and the total. The course structure is read from the view model's cache, or parsed from a
 * bundled JSON asset on the first call and then cached. Each node's score keys are checked against
 * the store, and the result is delivered on the main dispatcher through the callback.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.TrainingEntity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrainingScoreCalculator(
    private val viewModel: HomeModelViewModel,
    private val courseCode: String,
    private val onScoresReady: (Pair<Int, Int>) -> Unit,
) {
    suspend fun CoroutineScope.calculate() {
        val data = linkedMapOf<String, Boolean>()

        // Only course code "146" selects the first prefix; every other code shares the second.
        val statPrefix = if (courseCode == "146") {
            "wys_fytx"
        } else {
            "wys_hfshyysc"
        }

        // A cache miss reads the asset, parses it with Gson and stores it, then reads the cache
        // again. If the file cannot be read, json stays null and the totals come out 0 and 0.
        val json = viewModel.trainingEntities?.get(courseCode) ?: run {

            val filePath = if (courseCode == "146") {
                "json/fytx_studystructure.json"
            } else {
                "json/hfshyysc_studystructure.json"
            }
            val fileContent = AudioModule.readFile(BaseApplication.application, filePath)
            if (fileContent != null) {
                AppResourceBuilder.build()
                viewModel.trainingEntities!!.put(
                    courseCode,
                    Gson().fromJson(fileContent, TrainingEntity::class.java)
                )
            }
            viewModel.trainingEntities?.get(courseCode)
        }

        json?.sub_id?.forEach {
            val scores = arrayListOf<String>()
            // A node without its own ids takes the ids of its children. For example, children
            // holding ["a","b"] and ["c"] give three keys ending in a, b and c.
            if (it.sub_uwid.isNullOrEmpty()) {
                it.sub_id?.mapNotNull { it.sub_uwid }
                    ?.forEach {
                        it.forEach {
                            String.format("key_word_recoder_score_%s", it).let { scores.add(it) }
                        }
                    }
            } else {
                it.sub_uwid?.forEach {
                    String.format("key_word_recoder_score_%s", it).let { scores.add(it) }
                }
            }
            val score = ScoreStore.count(
                "wys_ehhe_8012_" + statPrefix, scores
            )
            // A node counts as complete when the stored count reaches the number of keys. Because
            // data is keyed by id, a duplicate id overwrites the earlier entry.
            it.id?.let { id -> data[id] = score >= scores.size }
        }

        var scoreCount = 0
        var totalCount = 0
        // For example, data {n1=true, n2=false, n3=true} gives Pair(2, 3).
        data.keys.forEach {
            totalCount++
            if (data[it] == true) {
                scoreCount++
            }
        }


        // The callback runs on the main thread in a child of the receiver scope, so cancelling
        // that scope can drop the result.
        launch(Dispatchers.Main) {
            onScoresReady(Pair(scoreCount, totalCount))
        }
    }

}
