package welderex.hub

import cn.telleto.android.digitize.pojo.FavoriteSentence
import cn.telleto.android.digitize.pojo.FavoriteWord
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One entry row (view type 1) of a word book list, under a [CollectionSubstanceSubitemTitle].
 * It carries the collected sentence or word, its 1-based position in the whole list and the edit
 * screens' check mark.
 */
class CollectionSubstanceSubitemOne(var favorite: FavoriteSentence?) : MultiItemEntity {

    constructor(word: FavoriteWord?) : this(null as FavoriteSentence?) {
        favoriteWord = word
    }

    /** The collected word; for an entry read from a folder, its uwid, dictionary entry and familiarity level. */
    var favoriteWord: FavoriteWord? = favorite?.let {
        FavoriteWord().apply {
            uwid = it.uwid
            insideData = it.sentence
            familiar = FavoriteCollectionRepo.getFamiliarLevel(it.uwid)
        }
    }

    var checked: Boolean = false

    /** Whether the row shows its definition (false while it is folded behind the hint). */
    var isDefineShown: Boolean = true

    private var itemPosition: Int = 0

    /** The collected sentence (the sentence lists name it so). */
    val sentence: FavoriteSentence? get() = favorite

    /** The collected sentence (the English lists name it so). */
    val favoriteSentence: FavoriteSentence? get() = favorite

    /** The collected word (the familiarity dialog names it so). */
    val word: FavoriteWord? get() = favoriteWord

    val position: Int get() = itemPosition

    /** The position shown as "n/total" (the English lists name it so). */
    val index: Int get() = itemPosition

    fun setPosition(position: Int) {
        itemPosition = position
    }

    override fun getItemType(): Int = 1
}
