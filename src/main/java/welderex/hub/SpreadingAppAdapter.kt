/*
 * Binds each AppSpreadingInfo in the list to an item layout, filling in the title, summary,
 * network icon with a default cover, new-badge visibility and download progress.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

class SpreadingAppAdapter(list: List<AppSpreadingInfo>?) :BindingListAdapter({ inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean -> BaseLayoutItemSpreadingAppBinding.inflate(inflater, parent, attachToParent) },list) {
    override fun onBindItem(holder: BindingViewHolder,item: Any?) {
        val data = (item as AppSpreadingInfo)
        val group = holder.itemView as ViewGroup
        // The binding is taken from the existing item view rather than inflated again.
        val row by lazy { ViewBindingInflater.bindSelf<BaseLayoutItemSpreadingAppBinding>(group) }

        row.title.text = data.title
        row.summary.text = data.summary
        WelderexAppUiApi.loadNetImage(row.icon,data.icon.toString(),R.drawable.base_cover_default)
        // The badge flag is read through ApiProperty under a key built from the package name, with
        // 0 as the default.
        val newAppPromotion:Int by ApiProperty("0053_" + data.pkgname, 0)
        WelderexLogApi.debug(logTag,"newAppPromotion="+newAppPromotion)
        // Only a value of exactly 1 shows the badge; any other value hides it.
        row.newBadge.visibility = if(newAppPromotion == 1) View.VISIBLE else View.GONE
        row.downloadProgress.currentProgress = data.downloadProgress
    }

}
