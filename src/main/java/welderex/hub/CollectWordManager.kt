package welderex.hub

/** Whether words are in the user's collection, and adding them to (or taking them from) the default word folder. */
class CollectWordManager private constructor() {

    fun contains(uwid: String?): Boolean = FavoriteCollectionRepo.isWordInCollection(uwid)

    fun setCollected(collected: Boolean, uwid: String?) {
        if (uwid.isNullOrEmpty()) return
        val fid = FavoriteCollectionRepo.getDefaultFid(1)
        if (collected) {
            if (!contains(uwid)) FavoriteCollectionRepo.addCollectionWord2(1, fid, uwid)
        } else {
            FavoriteCollectionRepo.removeWordsFromCollection(1, fid, listOf(uwid))
        }
    }

    companion object {
        val shared: CollectWordManager by lazy { CollectWordManager() }
    }
}
