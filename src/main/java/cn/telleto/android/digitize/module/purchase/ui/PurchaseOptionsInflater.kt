/*
 * A stateless function object that inflates the purchase options item binding, passing the
 * inflater, the optional parent and the attach flag straight to the generated binding's inflate.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBinding

/**
 * @description: 购买信息的view，进行初始化
 */
object PurchaseOptionsInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemLayoutPurchaseOptionsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemLayoutPurchaseOptionsBinding {
        return ItemLayoutPurchaseOptionsBinding.inflate(inflater, parent, attachToParent)
    }

}
