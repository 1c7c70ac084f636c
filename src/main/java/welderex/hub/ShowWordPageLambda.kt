/*
 * When DailyFreeQuota does not authorize the fixed id, asks the pager's fragment at currentUwid to
 * show recommended words. A missing adapter or fragment does nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class ShowWordPageLambda(
    private val fragment: WordPagePadFragment
) : () -> Unit {
    override fun invoke() {
        val authorized = DailyFreeQuota.isAuthorized("2051073", true)
        if (!authorized) {
            val wpf = fragment.pagerAdapter?.fragments?.get(fragment.currentUwid)
            wpf?.showRecommendWords()
        }
    }
}
