/*
 * Handles item clicks in BaseQuickAdapter lists, and mode decides what the target is. With mode 0
 * the target is a WordPageFragment, and the clicked word is either posted as extras or opened,
 * depending on the hosting activity. With any other mode the target is a
 * MemorizeSelectionActivity. There a click either toggles a section between a short and a full
 * child list, or passes several guards and then opens the review-plan window for the clicked book.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * The casts on target are unchecked, so mode 0 with a target that is not a WordPageFragment, or
 * any other mode with a target that is not a MemorizeSelectionActivity, throws ClassCastException.
 */
internal class ItemClickHandler(private val target: Any, private val mode: Int) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (mode) {
            0 -> {
                // WordPageFragment click
                val fragment = target as WordPageFragment
                // A null adapter or an item that is not a String ends the click with no effect.
                val itemStr = adapter?.getItem(position) as? String ?: return
                val extra = WordExtraInfo(itemStr)
                // A MainPadActivity host gets the word as WordExtraInfo. Any other host is cast
                // safely to WordPagesActivity, and if that cast gives null nothing happens.
                if (fragment.activity is MainPadActivity) {
                    (fragment.activity as? MainPadActivity).let { activity ->
                        if (activity != null) {
                            activity.postWordExtras(extra)
                        }
                    }
                } else {
                    (fragment.activity as? WordPagesActivity).let { activity ->
                        if (activity != null) {
                            activity.openWord(itemStr, true)
                        }
                    }
                }
            }
            else -> {
                // MemorizeSelectionActivity click
                val activity = target as MemorizeSelectionActivity
                // Returns if the adapter is not set yet, or if the item at this position is null.
                val memorizeAdapter = activity.memorizeAdapter ?: return
                val item = memorizeAdapter.getItem(position) as MultiItemEntity? ?: return
                val reviewBeans = activity.viewModel.getReviewCategories()

                if (item is StudyCategoryChildBean) {
                    // "show more / show less" toggle inside a section
                    if (item.viewType == 102) {
                        val parentIndex = memorizeAdapter.getParentPosition(item)
                        val section = activity.viewModel.sections?.get(parentIndex) as StudyCategorySectionBean
                        // The section is collapsed before its children are replaced and expanded
                        // again afterwards, so the adapter rebuilds the section's rows from the
                        // new data. An expanded item swaps in createCategoryWithMore(3); a
                        // collapsed one swaps in showAllChild().
                        memorizeAdapter.collapse(parentIndex, false, true)
                        if (item.expanded) {
                            memorizeAdapter.setData(parentIndex, section.createCategoryWithMore(3))
                        } else {
                            memorizeAdapter.setData(parentIndex, section.showAllChild())
                        }
                        memorizeAdapter.expand(parentIndex)
                    } else {
                        // normal child click
                        if ((reviewBeans?.size ?: 0) >= 3) {
                            val foundRecord = reviewBeans?.firstOrNull { b ->
                                b.indexkey == item.bookInfo?.bookId
                            }
                            if (foundRecord == null) {
                                val prompt = activity.getString(R.string.title_prompt)
                                val reselectTitle = activity.getString(R.string.memorize_reselect_title)
                                val reselectHint = activity.getString(R.string.memorize_reselect_hint)
                                val ok = activity.getString(R.string.i_know)
                                ClipboardHelper.showDualMessageDialog(activity, prompt, reselectTitle, reselectHint, ok, DismissDialogAction)
                                return
                            }
                        }
                        // A book with a null id stops here.
                        val bookId = item.bookInfo?.bookId ?: return
                        if (activity.memorizeAdapter == null) return
                        // A user who is not logged in gets a confirm dialog with
                        // ConfirmDialogAction, and no plan window opens.
                        if (!WelderexAppAccountApi.isLogin()) {
                            ClipboardHelper.showCommonDialogWithConfirm(
                                activity.hostActivity,
                                null,
                                R.string.memorize_after_sign_on,
                                R.string.sign_on_now,
                                ConfirmDialogAction(activity)
                            )
                            return
                        }
                        // An empty book id falls through with no action.
                        if (bookId.isNotEmpty()) {
                            val clickData = memorizeAdapter.getItem(position) as? StudyCategoryChildBean
                            // true when a stored review plan already exists for this book
                            var isExistingPlan = true
                            // A stored plan is reused. If there is none, a new bean is built from
                            // the clicked item's book info, count falls back to 0, and
                            // isExistingPlan becomes false.
                            var reviewBean = DBReviewApi.loadReviewCategory(bookId)
                            if (reviewBean == null) {
                                reviewBean = ReviewCategoryChildBean().apply {
                                    units = clickData?.bookInfo?.list
                                    indexkey = bookId
                                    bookType = clickData?.bookInfo?.bookType
                                    title = clickData?.bookInfo?.title
                                    count = clickData?.bookInfo?.wordCount ?: 0
                                }
                                isExistingPlan = false
                            }
                            val win = activity.reviewPlanWindow
                            // The window is anchored to the recycle_view list. Its listener is set
                            // after showing, to a BookAddedCallback that holds the adapter, this
                            // position and the activity.
                            win.value.showForCategory(
                                activity.findViewById<RecyclerView>(R.id.recycle_view), reviewBean, isExistingPlan
                            )
                            win.value.listener = BookAddedCallback(memorizeAdapter, position, activity)
                        }
                    }
                }
            }
        }
    }
}
