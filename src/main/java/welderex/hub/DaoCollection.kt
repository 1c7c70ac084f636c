package welderex.hub

import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord

/** Word look-ups of the favorites lists. */
object DaoCollection {
    /**
     * The word [uwid] from the dictionary package of [gtype], for a favorite whose data is not
     * cached; null when the dictionary has no such word.
     */
    fun findWord(model: CollectionViewModel, uwid: String?, gtype: Int, from: Int): DictWord? =
        DictRepository.readWord(DictWord::class.java, model.gson, uwid, DictRepository.dictOf(gtype.toString()))
}
