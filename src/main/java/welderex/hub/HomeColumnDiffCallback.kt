/*
 * Tells the list diff which home rows are the same row and whether their content changed, for
 * title and column beans. areItemsTheSame matches titles by category and title, and columns by
 * category alone. areContentsTheSame also compares each column's info entries by dtype. Any other
 * item type, or a pair of different types, counts as different in both checks.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.log.api.WelderexLogApi

class HomeColumnDiffCallback  constructor(
    newList: MutableList<MultiItemEntity>
) : BaseQuickDiffCallback<MultiItemEntity>(newList) {

    override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
        var sameResult = false
        when(oldItem) {
            is HomeModuleTitleBean -> {
                // The smart cast covers only oldItem, so newItem is checked here; a title compared
                // with a column gives false.
                if (oldItem is HomeModuleTitleBean && newItem is HomeModuleTitleBean) {
                    sameResult = (oldItem.category  == newItem.category) &&
                            (oldItem.title == newItem.title)
                }
            }
            is HomeModuleColumnBean -> {
                if (oldItem is HomeModuleColumnBean && newItem is HomeModuleColumnBean) {
                    // Column identity ignores info, so a column whose entries change stays the
                    // same row and goes on to areContentsTheSame.
                    sameResult = oldItem.category == newItem.category
                    WelderexLogApi.error("HomeColumnDiffCallback", "areItemsTheSame OLD:${oldItem.category},NEW:${newItem.category}," +
                            "${sameResult}")
                }
            }
        }

        return sameResult
    }

    override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
        var sameResult = false
        when(oldItem) {
            is HomeModuleTitleBean -> {
                if (oldItem is HomeModuleTitleBean && newItem is HomeModuleTitleBean) {
                    // Title content uses the same test as identity.
                    sameResult = (oldItem.category  == newItem.category) &&
                            (oldItem.title == newItem.title)
                }
            }
            is HomeModuleColumnBean -> {
                if (oldItem is HomeModuleColumnBean && newItem is HomeModuleColumnBean) {
                    var sameInfo = oldItem.category == newItem.category
                    if (sameInfo) {
                        // Both info lists must exist and have equal size; a null list on either
                        // side, even both null, marks the content as changed.
                        if (oldItem.info != null && newItem.info != null
                            && oldItem.info!!.size == newItem.info!!.size) {
                            // Compares dtype position by position and stops at the first mismatch,
                            // e.g. [1, 2] against [1, 3] fails at index 1.
                            for(index in 0 until oldItem.info!!.size) {
                                if (oldItem.info!![index]?.dtype != newItem.info!![index]?.dtype) {
                                    sameInfo = false
                                    WelderexLogApi.error("HomeColumnDiffCallback", "oldItem.dtype:${oldItem.info!![index]?.dtype}" +
                                            ", newItem.dtype:${newItem.info!![index]?.dtype}")
                                    break
                                }
                            }
                        } else {
                            sameInfo = false
                        }
                    }

                    sameResult = sameInfo
                    // Logged at error level on every column comparison, whatever the result.
                    WelderexLogApi.error("HomeColumnDiffCallback", "oldItem.category:${oldItem.category}" +
                            ", newItem.category:${newItem.category}," +
                            "oldItem.info?.size:${oldItem.info?.size}" +
                            ", newItem.info?.size:${newItem.info?.size}," +
                            " sameInfo = $sameInfo")
                }
            }
        }

        return sameResult
    }

}
