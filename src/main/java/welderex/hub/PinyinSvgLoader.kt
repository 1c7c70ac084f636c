/*
 * load() turns the detail into a flow of entities. PinyinSvgFetcher fills in each entity's SVG
 * data in place as it passes, and PinyinEntityCollector appends every entity to a list.
 * PinyinResultDispatcher, passed to onFinish, holds that same list. What it later hands to
 * PinyinUiTask on the main dispatcher is therefore whatever the collector has added.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.framework.api.WelderexAppLexiconApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Loads SVG stroke data for all [ChinesePinyinEntity] items tied to a dictation detail.
 *
 * For each entity without SVG data, reads it from the local lexicon when that is installed,
 * otherwise from the network API. Final results are handed to [onResult] on the main thread.
 */
class PinyinSvgLoader(
    private val info: DictationDetailInfo?,
    private val viewModel: DictationPracticeViewModel,
    private val onResult: (List<ChinesePinyinEntity>) -> Unit,
) {

    suspend fun load() {
        val result = ArrayList<ChinesePinyinEntity>()
        // A null detail ends the load without dispatching any result.
        val detail = info ?: return

        val pipeline = DictationTaskManager.toPinyinEntities(detail)
            .asFlow()
            .onEach(PinyinSvgFetcher()::fetch)
            .onFinish(PinyinResultDispatcher(viewModel, onResult, result))

        pipeline.collect(PinyinEntityCollector(result))
    }

    class PinyinSvgFetcher {
        suspend fun fetch(entity: ChinesePinyinEntity) {
            // Entities that already hold SVG text are left unchanged, including their noSvgFlag.
            if (!entity.svgFileString.isNullOrEmpty()) return
            val filename = entity.wordKey
            val svgString: String? = if (!filename.isNullOrEmpty()) {
                if (WelderexAppLexiconApi.isLexiconHasInstall("wys_ehhe.svg")) {
                    // If the lexicon is installed but its asset file or the entry is missing, the
                    // result is null and the network is not tried.
                    val lexicon = AssetFileFinder.find(AudioAssets.dictFolder, ".svg")
                    lexicon?.getEntry(filename)
                } else {
                    NetworkApi.Actions.loadSvg(filename, true)
                }
            } else {
                null
            }
            // Null and empty both mark the entity as having no SVG. Its svgFileString is then left
            // unchanged.
            if (svgString.isNullOrEmpty()) {
                entity.noSvgFlag = true
            } else {
                entity.noSvgFlag = false
                entity.svgFileString = svgString
            }
        }
    }

    class PinyinResultDispatcher(
        private val viewModel: DictationPracticeViewModel,
        private val onResult: (List<ChinesePinyinEntity>) -> Unit,
        private val entities: List<ChinesePinyinEntity>,
    ) : () -> Unit {
        override fun invoke() {
            // Runs in the view model's scope, so the hand-off is dropped if that scope is
            // cancelled first.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                PinyinUiTask(onResult, entities).run()
            }
        }
    }

    class PinyinEntityCollector(
        private val entities: MutableList<ChinesePinyinEntity>,
    ) : FlowCollector<ChinesePinyinEntity> {
        override suspend fun emit(value: ChinesePinyinEntity) {
            // Appends in emission order, which is the order of the entities built from the detail.
            entities.add(value)
        }
    }
}
