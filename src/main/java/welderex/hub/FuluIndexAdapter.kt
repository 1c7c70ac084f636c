/*
 * Binds FuluIndexInfo entries to a RecyclerView, drawing view type 0 as section headers and other
 * types as word rows. Row binding loads each entry's BianxiWordInfo once through the view model
 * and caches it on the entry. After that, every bind sets level, highlighting, title and head info
 * before handing the entry to the data binding. A null context fails the non-null assertion at
 * construction.
 */
package welderex.hub

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ItemFuluIndexBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R

/**
  @description 副录索引Adapter.
 */
class FuluIndexAdapter(
    context: Context?,
    val viewModel: FuluContentViewModel,
    val source: String?
) : AdapterListeners<ViewDataBinding, Any?, ViewDataBinding, Any?>(
    context!!,
    R.layout.layout_index_fulu_header,
    R.layout.item_fulu_index
) {

    var highlightWord: String? = null
    private val headerList = ArrayList<FuluIndexInfo>()
    private val itemList = ArrayList<FuluIndexInfo>()
    var authorized = false


    init {
        // Read once at construction; paid rows use this value until the field is reassigned.
        authorized = DailyFreeQuota.isAuthorized("2051073", true)

        notifyDataSetChanged()
    }

    override fun bindItemView(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val binding: ItemFuluIndexBinding = binding as ItemFuluIndexBinding
        val recommendWord: FuluIndexInfo = item as FuluIndexInfo

        //判断是否具有该辞书权限.
        if (!recommendWord.isFree) {
            binding.setAuth(authorized)
        }else {
            binding.setAuth(true)
        }


        var wordInfo: BianxiWordInfo? = recommendWord.bianxiWord
        // Tries the .bianxi, .example and .dict readers in that order and keeps the first non-null
        // result; if all three return null, the reads repeat on later binds.
        if (wordInfo == null) {
            wordInfo = viewModel.readJsonWord(
                BianxiWordInfo::class.java,
                "${recommendWord.uwid}",
                ".bianxi",
                8215
            )
            if (wordInfo == null) {
                wordInfo = viewModel.readJsonWord(
                    BianxiWordInfo::class.java,
                    "${recommendWord.uwid}",
                    ".example",
                    8215
                )
                if (wordInfo == null) {
                    wordInfo = viewModel.readJsonWord(
                        BianxiWordInfo::class.java,
                        "${recommendWord.uwid}",
                        ".dict",
                        8215
                    )
                }
            }

            //标题特殊处理： 使用word代替
            if (source == "fla06" && wordInfo != null) {
                wordInfo.title = wordInfo.word
            }

            // Caching lets later binds skip the reads. From here on the code runs on every bind;
            // level is 1 only when the current module's dtype holds this uwid, and 0 otherwise.
            recommendWord.bianxiWord = wordInfo
        }

        //是否属于当前模块的词典
        recommendWord.bianxiWord?.level = recommendWord.uwid?.let { uwid ->
            if (viewModel.currentModuleInfo?.dtype?.let { isDtypeMatched(it, uwid) } == true) 1 else 0
        } ?: 0

        recommendWord.bianxiWord?.apply {
            if (laiyuan?.isNotEmpty() == true) {
                //替换关键字，高亮显示父词
                val parent = parentWord
                if (!parent.isNullOrEmpty()) {
                    // Stripping the tag before wrapping stops tags from nesting: with word abc and
                    // parent b, the first bind wraps b, and a rebind strips that back to abc and
                    // wraps b again, giving the same text.
                    word = word.replace("<font color='#71B588'>${parent}</font>", parent)
                        .replace(parent, "<font color='#71B588'>${parent}</font>")
                }
            }

            //标题为空时使用word
            if (title.isNullOrEmpty()) {
                title = word
            }
        }

        if (!viewModel.isFirstLoad) {
            // Because bianxiWord is cached, the cleared chn stays null on later binds.
            recommendWord.bianxiWord?.chn = null
        }

        // Runs after highlighting, so a present headInfo replaces the highlighted word; a null
        // head word becomes the text null.
        recommendWord.bianxiWord?.headInfo?.let { headInfo ->
            recommendWord.bianxiWord?.pinyin = headInfo.pinyin
            recommendWord.bianxiWord?.word = "${headInfo.word}"
        }

        binding.fulu = recommendWord
    }

    override fun getItemViewType(position: Int): Int {
        // A missing position or a null entry falls back to 1; getSectionPosition treats 0 as a
        // header.
        return (items?.getOrNull(position) as FuluIndexInfo?)?.viewType ?: 1
    }

    override fun bindHeaderView(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val fl: LayoutIndexFuluHeaderBinding = binding as LayoutIndexFuluHeaderBinding
        val category = item as FuluIndexInfo
        fl.info = category

        fl.tvHotWordHeader.setTextColor(
            ContextCompat.getColor(
                context,
                if (highlightWord == category.name) R.color.main_red else R.color.font_color_main
            )
        )
    }

    /** The section the list shows at its top (kept in step by the list's scroll listener). */
    var currentName: String? = null

    /** The position of the section header that [position] belongs to (0 when none precedes it). */
    fun getSectionPosition(position: Int): Int {
        // Clamps to the last index, so a too-large position searches from the end; an empty list
        // gives an empty range and returns 0.
        for (index in minOf(position, (items?.size ?: 0) - 1) downTo 0) {
            if ((getItem(index) as FuluIndexInfo?)?.viewType == 0) return index
        }
        return 0
    }

    /** Whether the word [uwid] is in the dictionary [dtype]. */
    private fun isDtypeMatched(dtype: String, uwid: String): Boolean = DictCache.DictDao.hasWord(uwid, dtype)
}
