// Stand-in for the maker's SDK view com.welderex.framework.ui.view.AppBannerPromotionView (not
// served by any registry): a banner image of a promotion that reports clicks to its listener.
package com.welderex.framework.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

class AppBannerPromotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnBannerClickListener {
        fun onBannerClick(bannerView: ImageView, promotionInfo: AppPromotionInfo)
    }

    private val bannerView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    var promotionInfo: AppPromotionInfo? = null
    var onBannerClickListener: OnBannerClickListener? = null

    init {
        bannerView.setOnClickListener {
            val info = promotionInfo ?: return@setOnClickListener
            onBannerClickListener?.onBannerClick(bannerView, info)
        }
    }
}
