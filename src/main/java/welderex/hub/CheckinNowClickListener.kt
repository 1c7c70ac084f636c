package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.fulu.ui.HomeSignDailyFragment

/**
 * "Check in now" on the daily sign page (kind 1, target HomeSignDailyFragment): today's daily
 * word (column "101") counts as studied, the home hears it, and the button goes away.
 */
class CheckinNowClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as HomeSignDailyFragment
        val uwid = fragment.webFragment?.uwid
        if (!uwid.isNullOrEmpty()) DailyStudyStore.save("101", uwid)
        fragment.pageStateViewModel?.pendingToasts?.value = LabeledFlag("101", true)
        fragment.fuluViewModel.visibleLiveData.postValue(false)
    }
}
