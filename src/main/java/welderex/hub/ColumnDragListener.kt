/*
 * Handles drag events in the column list of a StudyColumnFragment. When a drag starts, it finds
 * the title group that holds the dragged position and writes that group's index range into the
 * adapter's rangeStart and rangeEnd. When a drag ends, it refreshes the list and stores a sort
 * value in DatabaseApi for every column in the moved item's category, in list order. It then sets
 * the hub service's visibleState to true. The code assumes a flat list where each
 * HomeModuleTitleBean is followed directly by its subItems.
 */
package welderex.hub

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DatabaseApi

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class ColumnDragListener(val fragment: StudyColumnFragment) : OnItemDragListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
        // Refreshes the whole list first, then reads the item now at the drop position; only a
        // HomeModuleColumnBean goes on to save sort data.
        fragment.adapter?.notifyDataSetChanged()
        val multiItemEntity: MultiItemEntity? = fragment.adapter?.getItem(pos)
        val item = multiItemEntity as? HomeModuleColumnBean
        if (fragment.adapter?.data != null && item != null) {
            var size = 0
            // Walks the full list in order, and each column of the same category that has a dtype
            // bumps size, so its sort value grows by 1000 per column. Example: three such columns
            // get server time plus 1000, 2000 and 3000. Columns without a dtype are skipped and do
            // not bump size.
            fragment.adapter?.data!!.forEach {
                if (it is HomeModuleColumnBean) {
                    val name = (it as HomeModuleColumnBean)
                    if (name.category == item.category) {
                        name?.columnInfo?.dtype?.let { dtype ->
                            WelderexLogApi.info(
                                fragment.logTag(),
                                "saveSortData() category = ${name.category} dtype = $dtype"
                            )
                            size++
                            // 仅为触发 viewModel 的获取
                            fragment.viewModel
                            DatabaseApi.updateSortData(
                                WelderexAppEnvApi.getServertime() + size * 1000,
                                dtype
                            )
                        }
                    }
                }
            }
            (fragment.activity as? BaseActivity)?.hubService?.visibleState?.value = true
        }
    }

    override fun onItemDragMoving(
        viewHolder: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        WelderexLogApi.info(fragment.logTag(), "getPosition() position = $pos")
        var rangeStart = 0
        var rangeEnd = 0
        // The range stays 0 to 0 in three cases: the list is empty, the item's dtype is 5035, 5036
        // or 5037, or no title group covers pos.
        if (fragment.adapter?.data?.isNotEmpty() == true) {
            val item = (fragment.adapter?.data?.get(pos) as? HomeModuleColumnBean)
            if (item?.columnInfo?.dtype != "5035"
                && item?.columnInfo?.dtype != "5036"
                && item?.columnInfo?.dtype != "5037"
            ) {
                var size = 0
                for (entity in fragment.adapter?.data!!) {
                    val tempItem = (entity as? HomeModuleTitleBean)
                    if (tempItem != null) {
                        // lastSize is the index just past this group. Example: title A has 3 subs
                        // (indices 0 to 3) and title B has 2 subs (indices 4 to 6). For pos 5,
                        // group A gives lastSize 4 and is passed, leaving size 4. Group B gives
                        // lastSize 7, so rangeStart is 5 and rangeEnd is 7, one past B's last sub.
                        val lastSize = size + tempItem.subItems.size + 1
                        WelderexLogApi.info(fragment.logTag(), "getPosition() lastsize = $lastSize size = $size")
                        if (pos < lastSize) {
                            rangeStart = size + 1
                            rangeEnd = rangeStart + tempItem.subItems.size
                            break
                        }
                        size += tempItem.subItems.size + 1
                    }
                }
            }
        }
        // These are written on every drag start, so a range left from an earlier drag is reset
        // when the new drag gets none.
        fragment.adapter?.rangeStart = rangeStart
        fragment.adapter?.rangeEnd = rangeEnd
        WelderexLogApi.info(fragment.logTag(), "pos start = $rangeStart  end = $rangeEnd")
    }
}
