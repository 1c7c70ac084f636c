// Stand-in for the maker's SDK fragment com.welderex.shop.ui.WelderexShopHomeFragment (the shop
// home page, not served by any registry): a plain page saying the shop is not available here.
package com.welderex.shop.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

open class WelderexShopHomeFragment(val showBack: Boolean) : Fragment() {

    constructor() : this(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(inflater.context).apply {
        gravity = Gravity.CENTER
        setText(R.string.sdkmod_shop_not_available)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
