/*
 * Binds a list of book units and their words, with header rows showing a unit's course name and
 * item rows showing one word looked up by its uwid. A word is taken from dataProvider's wordCache,
 * or on a miss loaded from the current lexicon, updated for the book and stored in that cache, so
 * later binds of the same uwid reuse it. getItemViewType picks the row type from each entry's item
 * type. Each bind method casts the binding and item before filling them.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBinding
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.memorize.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.BookUnitWordHeadInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity

class BookWordsAdapter(
    val activity: BaseActivity,
    val dataProvider: BookWordsDataProvider
) : AdapterListeners<ViewDataBinding, Any?, ViewDataBinding, Any?>(
    activity,
    R.layout.layout_book_words_header,
    R.layout.layout_book_words_item
) {
    /**
     * The casts throw ClassCastException if another binding or entry type arrives; a
     * MultiItemEntity that is not a BookUnitWordChildInfo leaves the binding untouched.
     */
    override fun bindItemView(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        binding as LayoutBookWordsItemBinding
        item as MultiItemEntity
        if (item is BookUnitWordChildInfo) {
            val uwid = item.uwid
            val wordCache = dataProvider.wordCache
            // 优先使用缓存的单词，否则从词典加载并缓存
            val word: DictWord? = if (wordCache.containsKey(uwid)) {
                wordCache[uwid]
            } else {
                // On a miss the word is loaded with the .dict suffix; a null result is not cached,
                // so the next bind of this uwid tries again and word stays null.
                val loaded = dataProvider.loadEntry(DictWord::class.java, uwid, ".dict", dataProvider.currentLexicon())
                if (loaded != null) {
                    loaded.updateDictCourseByUnit(dataProvider.bookId)
                    wordCache[uwid] = loaded
                }
                wordCache[uwid]
            }
            // Familiarity is read from FavoriteCollectionRepo on every bind and written onto the
            // cached word, replacing any earlier value.
            word?.setFamiliar(FavoriteCollectionRepo.getFamiliarLevel(item.uwid))
            binding.data = word
            // A new PronounceAdapter is built per bind, fed the word's pronunciation list (null
            // when the word is missing), and its clicks report this adapter and the bound entry.
            val pronounceAdapter = PronounceAdapter(dataProvider)
            binding.adapter = pronounceAdapter
            pronounceAdapter.setNewData(word?.dictPronList)
            pronounceAdapter.itemClickListener = PronounceItemClickListener(this, item)
            val layoutBuilder = ChipsLayoutManager.m(context)
            layoutBuilder.a = 1
            layoutBuilder.b()
            val layoutManager = layoutBuilder.a()
            layoutManager.g = false
            // A fresh layout manager is built for the pronunciation list on every bind.
            binding.wordPronounceRv.layoutManager = layoutManager
            binding.setCollect(FavoriteCollectionRepo.isCollected(item.uwid))
            binding.ivWordCollect.setOnClickListener(WordCollectClickListener(this, item, 1, holder))
            binding.mcvWordRoot.setOnClickListener(WordRootClickListener(word, this, 0, item))
            // Both values come from the entry's list in unit2wordMap under its courseName: the
            // third word of a five-word unit gets pos 2 and count 5, and a course missing from the
            // map gives 0 for both.
            binding.setPos(dataProvider.unit2wordMap[item.courseName]?.indexOf(item) ?: 0)
            binding.setCount(dataProvider.unit2wordMap[item.courseName]?.size ?: 0)
            // The book-specific definition is used when present, else the word's own pos and def,
            // with empty strings when the word or those fields are null.
            binding.setDefine(word?.getDictDefineByBook(dataProvider.bookId.toString()) ?: Pair(word?.pos ?: "", word?.def ?: ""))
        }
    }

    override fun getItemViewType(index: Int): Int {
        // A null list or null entry gives type 1.
        return (dataList?.get(index) as MultiItemEntity?)?.getItemType() ?: 1
    }

    override fun bindHeaderView(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        binding as LayoutBookWordsHeaderBinding
        item as MultiItemEntity
        if (item is BookUnitWordHeadInfo) {
            binding.data = item.courseName
        }
    }
}
