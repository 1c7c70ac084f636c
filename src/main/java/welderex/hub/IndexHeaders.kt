package welderex.hub

import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The index heading of the word list [key] (its "[key].index" uwids), named [name]: one heading
 * holding the words with their familiarity under [filterMode], as the unit headings are built.
 * Empty when the list is missing or has no words.
 */
fun WordIndexViewModel.buildIndexHeaders(filterMode: Int, key: String, name: String?): List<MultiItemEntity> {
    val ids = queryListForType(key, ".index") ?: return emptyList()
    val words = FavoriteCollectionRepo.favoriteCollectionDao.buildWordIndexList(filterMode, key, ids)
    if (words.isEmpty()) return emptyList()
    val header = WordIndexHeaderInfo().apply {
        indexParentKey = key
        this.name = name
        childCount = words.size
        subItems = words
    }
    return listOf(header)
}
