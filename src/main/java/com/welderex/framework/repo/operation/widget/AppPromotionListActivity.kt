/*
 * Lists promotions newest-first, with a date header above each group that shares a date_from.
 * loadPromotions fetches and sorts on the IO dispatcher, passes every loaded item to markShown and
 * a tracker event, and then fills the adapter and toggles the empty placeholder. Tapping an item
 * hands it to CouponRepository.showPromotion with the default listener.
 */
package com.welderex.framework.repo.operation.widget

import android.view.View
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import welderex.hub.AdRepository
import welderex.hub.AnalyticsTracker
import welderex.hub.ViewBindingListAdapter
import welderex.hub.ViewBindingHolder
import welderex.hub.CouponRepository
import welderex.hub.PromotionItemBinding
import welderex.hub.PromotionListBinding
import welderex.hub.setDebouncedClick
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppPromotionListActivity : AppBaseViewBindingActivity<PromotionListBinding>() {
    private val adapterHolder by lazy { PromotionAdapter() }

    override fun loadPromotions() {
        launch {
            val ads = withContext(Dispatchers.IO) {
                // The whole list is sorted once here, and the adapter's header logic relies on
                // that order.
                CouponRepository.getPromotions(2).sortedWith(DateFromComparator()).also { list ->
                    for (ad in list) {
                        // Every loaded promotion is marked and tracked at load time, whether or
                        // not it is ever scrolled into view.
                        AdRepository.markShown(ad.nid)
                        AnalyticsTracker.instance.track(ad.nid.orEmpty(), "app_02_")
                    }
                }
            }

            adapterHolder.setNewData(ads)
            // The placeholder is visible only when the list is empty.
            binding.ivPlaceholder.setVisible(ads.isEmpty())
        }
    }

    override fun setupViews() {
        binding.ivToolbarBack.setDebouncedClick(300L) {
            finish()
        }

        binding.rvPromotion.adapter = adapterHolder
        adapterHolder.onItemClickListener = object : ViewBindingListAdapter.OnItemClickListener<Any> {
            override fun onItemClick(view: View, position: Int, entity: Any) {
                // No anchor view is passed, unlike the dialog, which passes its cover image.
                CouponRepository.showPromotion(this@AppPromotionListActivity, null, entity as AppPromotionInfo, CouponRepository.defaultClickListener)
            }
        }
    }

    private inner class PromotionAdapter : ViewBindingListAdapter<Any, PromotionItemBinding>(PromotionItemBinding::inflate, null) {
        override fun convert(bindingHolder: ViewBindingHolder<PromotionItemBinding>, item: Any) {
            val info = item as AppPromotionInfo
            // For the first row, position - 1 is -1, so getOrNull returns null and lastDate is
            // null. If that row's date_from is also null, the two match and no header is shown.
            val lastDate = (data?.getOrNull(bindingHolder.bindingAdapterPosition - 1) as AppPromotionInfo?)?.condition?.date_from
            val currentDate = (data?.getOrNull(bindingHolder.bindingAdapterPosition) as AppPromotionInfo?)?.condition?.date_from

            // The date header is only shown on the first item of each date
            (bindingHolder.binding as PromotionItemBinding).apply {
                // With dates "A", "A", "B", only rows 0 and 2 show a header.
                tvPromotionTime.text = if (lastDate == currentDate) "" else currentDate
                tvPromotionTime.setVisible(lastDate != currentDate)

                WelderexAppUiApi.loadNetImage(ivPromotionBanner, info.banner_img, 0)
            }
        }
    }

    // Newest start date first
    private class DateFromComparator : Comparator<AppPromotionInfo> {
        override fun compare(o1: AppPromotionInfo, o2: AppPromotionInfo): Int {
            // The arguments are swapped to get descending order, and because compareValues ranks
            // null lowest, items without a date_from sort last.
            return compareValues(o2.condition?.date_from, o1.condition?.date_from)
        }
    }
}
