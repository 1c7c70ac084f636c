/*
 * Saves a new familiarity level for the holder's word, mirrors it on the in-memory word with null
 * becoming 0, and redraws the whole collection list.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

class FavoriteFamiliarListener(
    private val holder: CollectionSubstanceSubitemOne,
    private val collectionFragment: CollectionWordMainFragment
) : (Int?) -> Unit {
    override fun invoke(familiar: Int?) {
        FavoriteCollectionRepo.saveFamiliarLevel(
            holder.word?.uwid!!,
            familiar.toString()
        )
        holder.word?.familiar = familiar ?: 0
        collectionFragment.adapter?.notifyDataSetChanged()
    }
}
