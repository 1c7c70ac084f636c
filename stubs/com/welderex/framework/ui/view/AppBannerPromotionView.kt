// Stand-in for the maker's SDK view com.welderex.framework.ui.view.AppBannerPromotionView (not
// served by any registry): the app uses only its click-listener interface, which the app's
// promotion click handler implements.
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
}
