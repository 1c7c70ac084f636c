/*
 * Flattens a list of expandable groups into one RecyclerView sequence in which each group takes
 * one header row followed by childItemCount child rows, so a group with two children occupies
 * three positions. getItemCount, isGroupHeader and getGroupPosition all walk items from the start
 * using that same layout. onCreateViewHolder and onBindViewHolder use them to pick view type 0
 * (header) or 1 (child), inflate the matching data-binding layout and fill it. Bindings are not
 * kept in the holder but fetched back from the item view at bind time. Binding expects header data
 * to be TranslationRecommendExpandableItem, child data DictWord.DictWordDefInfo, and the adapter
 * itself a TranslationWordAdapter.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationWordEnBinding
import cn.telleto.android.digitize.databinding.LayoutTranslationRecommendWordHeaderBinding
import cn.telleto.android.digitize.pojo.BaseExpandableItem
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.TranslationRecommendExpandableItem
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 可扩展列表项的基础适配器。
 *
 * 泛型参数说明：
 * @param <T>     表示列表组/子项中的数据模型类型
 * @param <M>     表示带可扩展行为的 item（如 BaseExpandableItem<T>）
 * @param <BH>    表示 ViewDataBinding 子类型，用于绑定「扩展头」视图
 * @param <BC>    表示 ViewDataBinding 子类型，用于绑定「子项」视图
 */
abstract class ExpandableItemAdapter<T, M : BaseExpandableItem<T>,
        BH : ViewDataBinding, BC : ViewDataBinding>(@JvmField val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //扩展头的布局文件
    @JvmField
    val headerLayoutRes: Int = R.layout.layout_translation_recommend_word_header

    //子项布局文件
    @JvmField
    val childLayoutRes: Int = R.layout.item_layout_translation_word_en

    // 可扩展列表项数据List
    @JvmField
    var items: List<M>? = null

    // 列表项点击监听器
    fun interface OnItemClickListener2<T> {
        /**
         * Receives the clicked view, its adapter position and the related item; as a fun interface
         * it can be assigned from a lambda.
         */
        fun onItemClick(view: View, position: Int, item: T)
    }

    /**
     * 根据绝对位置获取其所属分组的索引（分组项和子项都返回所在分组索引，未找到返回-1）
     */
    fun getGroupPosition(position: Int): Int {
        // A null list counts as empty, so every position then yields -1. groupStartPosition holds
        // the header position of the group being checked; with child counts [2, 0, 3] the headers
        // sit at 0, 3 and 4, so position 6 misses the first two groups and falls in 5..7 of the
        // third, giving 2.
        val items = items ?: emptyList()
        var groupStartPosition = 0
        for ((groupIndex, item) in items.withIndex()) {
            val childCount = item.childItemCount
            if (groupStartPosition == position) return groupIndex
            // 子项在该分组内（位置在 groupStartPosition+1 ~ groupStartPosition+childCount）
            if (position > groupStartPosition && position <= groupStartPosition + childCount) {
                return groupIndex // 子项属于当前分组
            }
            // 移动到下一个分组（当前分组头部 + 当前分组子项数）
            groupStartPosition += 1 + childCount
        }
        // Reached for negative positions and for positions at or past getItemCount.
        return -1 // 未找到
    }

    /**
     * 判断绝对位置是否为分组项（而非子项）
     */
    fun isGroupHeader(position: Int): Boolean {
        // Uses the same header-then-children layout as getGroupPosition and is true only where
        // position lands exactly on a header, which is 0, 3 and 4 for counts [2, 0, 3]; a null
        // list or an out-of-range position gives false, so getItemViewType treats it as a child
        // row.
        val items = items ?: emptyList()
        var currentPos = 0
        for (item in items) {
            if (currentPos == position) return true
            currentPos++
            currentPos += item.childItemCount
        }
        return false
    }

    // 列表项点击监听器对象
    @JvmField
    var listener: OnItemClickListener2<T>? = null


    /**
     * Each group adds one header plus childItemCount rows, so counts [2, 0, 3] give 3 + 1 + 4 = 8,
     * and a null list gives 0; the other position methods assume this same total.
     */
    final override fun getItemCount(): Int {
        var count = 0
        items?.let {
            for (item in it) {
                // 分组数量 + 每个分组的子项数量
                count += 1 + item.childItemCount
            }
        }
        return count
    }

    /**
     * The codes 0 and 1 must match onCreateViewHolder, which inflates the header layout only for
     * 0.
     */
    final override fun getItemViewType(position: Int): Int {
        return if (isGroupHeader(position)) {
            // 分组项类型（0）
            0
        } else {
            // 子项类型（1）
            1
        }
    }

    /**
     * 创建一个ViewHolder
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate through DataBindingUtil so onBindViewHolder can later recover the
        // binding from the root view with getBinding.
        val viewBinding: ViewDataBinding
        // 根据 ViewType 创建对应类型 ViewHolder
        if (viewType == 0) {
            // 分组项
            viewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                headerLayoutRes,
                parent,
                false
            )
        } else {
            // 子项
            viewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                childLayoutRes,
                parent,
                false
            )
        }
        // Only the root view is passed to the holder; the typed binding is not stored.
        return ItemViewHolder(viewBinding.root)

    }

    /**
     * 绑定ViewHolder
     */
    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The row kind is worked out again from position rather than from the holder's view type;
        // both come from isGroupHeader, so they agree as long as items has not changed in between.
        if (isGroupHeader(position)) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView)
            val groupPosition = getGroupPosition(position)
            // Stops before indexing items when the position maps to no group.
            if (groupPosition < 0) return
            // 通过 groupPosition 获取分组数据（items 为分组列表，每个分组含 children 子数据）
            val groupItem = items?.get(groupPosition)
            val item = groupItem ?: return
            // 绑定分组数据
            if (binding != null) {
                // headerLayoutRes is fixed, so this binding cast matches the inflated layout; the
                // item cast requires every group to be a TranslationRecommendExpandableItem and
                // throws ClassCastException otherwise.
                val headerBinding = binding as LayoutTranslationRecommendWordHeaderBinding
                val group = item as TranslationRecommendExpandableItem
                headerBinding.apply {
                    tvHotWordHeader.text = group.title// 分组标题
                    // The number shown is children.size, which is read separately from the
                    // childItemCount used to lay out positions.
                    tvHotWordNumber.text = group.children.size.toString()// 获取分组内子项的数量
                    // setExpand feeds the group's isExpanded flag into the header binding;
                    // afterwards a new GroupExpandClickListener holding this group and adapter
                    // replaces any listener left from an earlier bind.
                    setExpand(group.isExpanded)
                }
            }
            // 设置分组点击事件
            viewHolder.itemView.setOnClickListener(GroupExpandClickListener(item,this))

        } else {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView)

            val groupPosition = getGroupPosition(position)
            // Stops before indexing when items is null or the position maps to no group.
            if (groupPosition < 0 || items == null) return

            val group = items!![groupPosition]
            if (group == null) return
            // 计算子项的索引（groupPosition下的子项索引 = position - 之前所有分组的（1 + 子项数量）之和 - 自身占位）
            var childIndex = -1
            // tempPos ends as the child-row total of all earlier groups, and adding groupPosition
            // (one header per earlier group) gives this group's header position. With counts [2,
            // 0, 3] and position 6: tempPos = 2, groupStartPos = 4, childIndex = 6 - 2 - 2 - 1 =
            // 1, the second child of group 2.
            var tempPos = 0
            for (i in 0 until groupPosition) {
                tempPos += items?.get(i)?.childItemCount ?: 0
            }
            // 找到当前子项属于哪个（group + childIndex）
            items?.get(groupPosition)?.let {
                val childCount = it.childItemCount
                val groupStartPos = tempPos + groupPosition
                // childIndex stays -1 unless position lies within the childItemCount rows that
                // follow this group's header.
                if (position >= groupStartPos + 1 && position < groupStartPos + 1 + childCount) {
                    childIndex = position - tempPos - groupPosition - 1
                }
            }

            if (childIndex != -1) {
                // Indexes children with the position-derived index, so childItemCount must not
                // exceed children.size or this lookup throws.
                val child = group.children[childIndex]

                // 绑定子项数据
                if (binding != null) {
                    // These casts throw ClassCastException unless this adapter is a
                    // TranslationWordAdapter, which supplies briefPreference and dipSize, and each
                    // child is a DictWord.DictWordDefInfo.
                    val adapter = this as TranslationWordAdapter
                    val b = binding as ItemLayoutTranslationWordEnBinding
                    val item = child as DictWord.DictWordDefInfo
                    // 设置搜索词
                    b.tvWordKey.text = WelderexAppStringApi.text2Html(item.word)
                    // 简介偏好
                    b.tvWordDefSub.text = null
                    // briefPreference decides which lists fill the two text lines: 0 puts alldef
                    // on the main line and allchn below, 1 shows allchn only, 2 shows alldef only.
                    // A negative defIndex falls back to entry 0, so defIndex -1 shows the first
                    // definition.
                    when(adapter.briefPreference){
                        0->{//双解模式
                            if (item.defIndex < 0) {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.alldef?.get(0))
                                b.tvWordDefSub.text =
                                    WelderexAppStringApi.text2Html(item.allchn?.get(0))
                            } else {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.alldef?.get(item.defIndex))
                                b.tvWordDefSub.text =
                                    WelderexAppStringApi.text2Html(item.allchn?.get(item.defIndex))
                            }
                        }
                        // tvWordDefSub keeps the null set before the when, so in this mode and in
                        // mode 2 the visibility check below hides it.
                        1->{//中文模式
                            if (item.defIndex < 0) {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.allchn?.get(0))
                            } else {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.allchn?.get(item.defIndex))
                            }
                        }
                        2->{//仅释义
                            if (item.defIndex < 0) {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.alldef?.get(0))
                            } else {
                                b.tvWordDef.text =
                                    WelderexAppStringApi.text2Html(item.alldef?.get(item.defIndex))
                            }
                        }
                    }
                    // 俄语简义和中文简义显示样式
                    b.tvWordDef.typeface = AppContainer.instance.createTypeface("font/song.ttf")
                    b.tvWordDefSub.typeface = AppContainer.instance.createTypeface("font/song.ttf")
                    // 如果释义或中文为空，就隐藏TextView
                    b.tvWordDef.setVisible(!b.tvWordDef.text.isNullOrEmpty())
                    // Runs after the mode branch, so any empty or null text, including the cleared
                    // sub-line, hides its view.
                    b.tvWordDefSub.setVisible(!b.tvWordDefSub.text.isNullOrEmpty())
                    // 设置词性
                    b.tvWordPos.typeface = AppContainer.instance.createTypeface("font/song.ttf")
                    b.tvWordPos.text =
                        WelderexAppStringApi.text2Html(item.pos + " ")

                    // The parent-word row is shown only for a non-empty parentWord and hidden
                    // again otherwise, so a recycled row does not keep another word's value.
                    if (item.parentWord.isNullOrEmpty()) {
                        b.llParentWord.setVisible(false)
                    } else {
                        b.llParentWord.setVisible(true)
                        b.tvParentWord.text = WelderexAppStringApi.text2Html(item.parentWord)
                    }

                    // 应用高度大小
                    val contentItemView = b.contentItemView
                    val layoutParams = contentItemView.layoutParams
                    // Every child row's content height is set to the adapter's dipSize value on
                    // each bind; assigning layoutParams back makes the view apply the change, and
                    // the row's click listener then receives this adapter, the holder, 0 and the
                    // child.
                    layoutParams.height = adapter.dipSize.value
                    contentItemView.layoutParams = layoutParams

                    // 注册点击监听
                    binding.getRoot().setOnClickListener(WordSettingClickListener(this,viewHolder,0,child))

                }
            }
        }
    }

    // 列表项的 ViewHolder
    inner class ItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    /**
     * Alias of listener: reading or writing either one uses the same field.
     */
    var onItemChildClickListener: OnItemClickListener2<T>?
        get() = listener
        set(value) { listener = value }
}
