/*
 * Builds the training entry list for a code on the IO dispatcher and posts it to trainingList. A
 * structure file and a description map are read from assets once per code and cached in
 * trainingById and trainingsByPlan. Code "146" selects the fytx files and prefix, and any other
 * code selects the hfshyysc ones. Each structure child with a description becomes an entry with a
 * study count, a free flag and childlocation set.
 */
package cn.telleto.android.digitize.module.training.vm

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.TrainingEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import welderex.hub.AppResourceBuilder
import welderex.hub.AudioModule
import welderex.hub.GsonProvider
import welderex.hub.StudyRecordStore
import welderex.hub.TrainingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun TrainingViewModel.getEntityList(intent: String) {
    viewModelScope.launch(Dispatchers.IO) {
        val result:MutableList<TrainingEntity> = ArrayList()
        //类型数据缓存在map中
        var trainingInfo = trainingById?.get(intent)
        if (trainingInfo == null){
            val json = AudioModule.store.readAssetText(
                BaseApplication.instance,  if (intent == "146") {
                    "json/fytx_studystructure.json"
                } else {
                    "json/hfshyysc_studystructure.json"
                }
            )
           if (json != null){
               // 触发 AppResourceBuilder 实例初始化
               AppResourceBuilder.instance
               // The root structure is parsed as one TrainingEntity whose sub_id children drive
               // the list.
               trainingById?.set(intent, (Gson().fromJson(json, TrainingEntity::class.java)))
               trainingInfo = trainingById?.get(intent)
           }
        }

        var descriptions: Map<String, TrainingEntity>? = trainingsByPlan?.get(intent)

        if (descriptions == null){
            val json = AudioModule.store.readAssetText(
                BaseApplication.instance,  if (intent == "146") {
                    "json/fytx_studydescription.json"
                } else {
                    "json/hfshyysc_studydescription.json"
                }
            )
            // If the asset is missing, descriptions stays null and no entries are added.
            json?.let {
                val mapType = object : TypeToken<Map<String, TrainingEntity>>() {}.type
                val jsonMap = GsonProvider.create().fromJson<Map<String, TrainingEntity>>(json, mapType)
                trainingsByPlan?.put(intent, jsonMap)
                descriptions = trainingsByPlan?.get(intent)
            }
        }

        val prefix: String = if ("146" == intent) {
            "wys_fytx"
        } else {
            "wys_hfshyysc"
        }


        trainingInfo?.let {
            // Children whose id has no description are skipped. The added objects come from the
            // cached map and are changed in place, so their fields carry over to later calls.
            it.sub_id?.forEach { item ->
                descriptions?.run {
                    val trainingEntity = get(item.id)
                    trainingEntity?.also {
                        var b = false
                        //拿到当前对象
                        // 获取训练单词个数
                        val words = ArrayList<String>()
                        // Example: with sub_uwid empty and grandchildren holding ["a","b"] and
                        // ["c"], the keys are key_word_recoder_score_a, _b and _c.
                        val subWords: List<String>? = item.sub_uwid

                        // 如果sub_uwid为空则从sub_id中获取 sub_uwid 字段作为单词个数
                        if (subWords.isNullOrEmpty()) {
                            item.sub_id?.map { it.sub_uwid }?.also {
                                it.forEach {
                                    it?.forEach {
                                        words.add(String.format("key_word_recoder_score_%s", it))
                                    }
                                }
                            }
                        } else {
                            item.sub_uwid?.forEach {
                                words.add(String.format("key_word_recoder_score_%s", it))
                            }
                        }
                        // 获取训练记录的条数并添加到当前对象的 hasStudyCount 字段中
                        it.hasStudyCount = StudyRecordStore.countStudied("wys_ehhe_8012_$prefix", words)

                        // Only the first entry added gets free = true; every later one gets false,
                        // even if earlier children were skipped.
                        if (result.size == 0) {
                            b = true
                        }
                        //仅第一项免费
                        it.free = b
                        it.childlocation = 1
                        // 将当前对象添加到结果列表中
                        result.add(it)
                    }
                }
            }
        }
        // Uses postValue because this runs off the main thread, and it posts even an empty list.
        trainingList.postValue(result)
    }
}
