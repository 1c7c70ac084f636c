/*
 * Binds each FavoriteCategory folder into one row. The row whose fid equals the stored default
 * folder id gets the selected icon, and its count is formatted through a string resource and
 * rendered as HTML. A red dot is shown per folder from its own preference, and the row whose fid
 * equals selectedFid gets a tinted background. The constructor's integer only chooses which
 * preference key and fallback id supply the default. selectedPosition is written as a side effect
 * of binding, so it only reflects rows bound so far.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DefaultImageClickListener
import welderex.hub.HtmlHelper
import welderex.hub.PrefValue

class CollectionItemInfoAdapter(
        integer: Int?
) : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.collection_item_info_itemview,
        null
) {
    /**
     * Rows whose fid equals this value get the secondary background, and all other rows get white;
     * callers must rebind rows after changing it.
     */
    var selectedFid = 0
    /**
     * Set while binding: 99999 when the stored default is 99999, otherwise the layout position of
     * the last bound row matching the default.
     */
    var selectedPosition = 0

    // Type 1 reads the scb default folder, every other type the sentence default folder
    private val mDefaultFid: Any by PrefValue<Any>(
            if (integer == 1) "default_scb_fid" else "default_sentence_fid",
            if (integer == 1) 50001 else 50006
    )

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a FavoriteCategory throws ClassCastException here.
        val info = item as FavoriteCategory
        if (mDefaultFid == 99999) {
            selectedPosition = 99999
        }
        if (item.fid != mDefaultFid) {
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_unselected)
        } else {
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_selected)
            // If a row matches the default, this runs after the 99999 assignment above and
            // overrides it.
            selectedPosition = helper.layoutPosition
        }
        helper.setText(R.id.info_name, info.name)
        var num = mContext.getString(R.string.collection_name_default_sub_num, info.num)
        // If the resource formats to an empty string, an empty string is passed on to the HTML
        // parsing below.
        if (TextUtils.isEmpty(num)) {
            num = ""
        }
        helper.setText(
                R.id.info_num,
                if (Build.VERSION.SDK_INT >= 24) HtmlHelper.fromHtml(num) else Html.fromHtml(num)
        )
        val fid = item.fid
        // Red point flag stored per folder
        val redPoint by PrefValue("red_point_collection_item_fid_$fid", false)
        WelderexLogApi.info(BaseQuickAdapter.TAG, "showRedPoint redpoint = $redPoint fid = $fid")
        if (redPoint) {
            helper.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.GONE
        }

        // A new listener is attached on every bind, replacing the one from the holder's previous
        // item.
        helper.itemView.findViewById<FrameLayout>(R.id.default_image_fl).setOnClickListener(
                DefaultImageClickListener(this, item, helper)
        )
        if (item.fid == selectedFid) {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_scb_top)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_bg_color_secondry))
        } else {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_scb_top)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white))
        }
    }
}
