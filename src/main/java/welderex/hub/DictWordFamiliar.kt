package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/** Sets the word's familiarity level (the word lists show it from FavoriteCollectionRepo). */
fun DictWord.setFamiliar(level: Int) {
    familiar = level
}
