package welderex.hub

import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One wrong word of a dictation task in the wrong-word list (a child row of the task): its
 * characters with their pinyin ([entities], shown by [adapter]), whether it is ticked for
 * deletion, and the [listener] a character tap goes to.
 */
class SelectableItem(val detailInfo: DictationDetailInfo) : MultiItemEntity {

    /** Told which character of a word was tapped. */
    interface SelectListener {
        fun onItemClick(data: ChinesePinyinEntity?)
    }

    abstract class ItemClickListener : SelectListener

    @JvmField
    var selected: Boolean = false

    val isSelected: Boolean get() = selected

    var listener: SelectListener? = null

    val entities: ArrayList<ChinesePinyinEntity?> =
        ArrayList(DictationTaskManager.toPinyinEntities(detailInfo))

    val adapter: SingleChinesePinyinAdapter by lazy {
        SingleChinesePinyinAdapter(entities.filterNotNull()).apply {
            setOnItemClickListener { _, _, position -> listener?.onItemClick(entities.getOrNull(position)) }
        }
    }

    override fun getItemType(): Int = R.layout.view_dictation_wrong_item
}
