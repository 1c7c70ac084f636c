/*
 * When the authorization check fails, tells the fragment for the activity's current word, if
 * present, to show recommended words.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class WordPageRefresher(private val activity: WordPagesActivity) : () -> Unit {

    override fun invoke() {
        if (!DailyFreeQuota.quotaTools.isAuthorized("2051073", true)) {
            val pagerAdapter = activity.pagerAdapter

            pagerAdapter?.fragments?.get(activity.currentUwid)?.showRecommendWords()
        }
    }
}
