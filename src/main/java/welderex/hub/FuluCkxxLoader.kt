/*
 * Builds a flat, sectioned list from a categorized JSON file and posts it to the view model's live
 * data. Each category becomes a header row with viewType 0, followed by its entries. When a
 * keyword is given, entries are filtered by it ignoring case. A category left with no entries is
 * dropped together with its header and its key.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.FuluCkxxCategoryData
import cn.telleto.android.digitize.pojo.FuluCkxxData

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class FuluCkxxLoader(private val viewModel: FuluCkxxViewModel, private val keyword: String?, private val fileKey: String) {

    fun load() {
        val assetsStr: String? = readDictFile(8215, fileKey, ".fulu")
        val freshList: MutableList<FuluCkxxData> = mutableListOf()

        if (!assetsStr.isNullOrEmpty()) {
            val ckxxList = viewModel.gson.fromJson<MutableList<FuluCkxxCategoryData>>(assetsStr, object : TypeToken<MutableList<FuluCkxxCategoryData>>() {}.type)
            val categoryList = ArrayList<String>()
            ckxxList.forEach { categoryEntity ->
                val headerData = FuluCkxxData()
                headerData.viewType = 0
                // childCount keeps the unfiltered entry count, so with a keyword a header can
                // report more children than actually follow it.
                headerData.childCount = categoryEntity.list.size
                headerData.name = categoryEntity.key
                val filterList: MutableList<FuluCkxxData> = mutableListOf()
                if (!keyword.isNullOrEmpty()) {
                    val filter = categoryEntity.list.filter { f -> matches(f, keyword!!) }
                    filterList.addAll(filter)
                } else {
                    filterList.addAll(categoryEntity.list)
                }
                if (filterList.isNotEmpty()) {
                    freshList.add(headerData)
                    freshList.addAll(filterList)
                    categoryList.add(categoryEntity.key)
                }
            }
            viewModel.categoryKeys.postValue(categoryList)
        }
        // Posted even when the file was null or empty, so observers then get an empty list;
        // category keys are posted only when the file had content.
        viewModel.ckxxItems.postValue(freshList)
    }

    /**
     * True when any of the eight text fields contains the query ignoring case; a null field counts
     * as no match.
     */
    private fun matches(data: FuluCkxxData, query: String): Boolean {
        return data.word?.contains(query, true) == true || data.def?.contains(query, true) == true || data.biecheng?.contains(query, true) == true
                || data.xueke?.contains(query, true) == true || data.ref?.contains(query, true) == true || data.placenature?.contains(query, true) == true
                || data.placestats?.contains(query, true) == true || data.fullname?.contains(query, true) == true
    }
}
