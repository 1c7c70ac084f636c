package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationHomeInfoFragment

/**
 * Run on the UI thread when the dictation home's report changes visibility: once the report is
 * shown again (loading finished) the pull-to-refresh spinner stops. [kind] is the callers' number
 * for the page (1 = dictation home); it does not change the action.
 */
class UiRefreshTask(
    private val fragment: DictationHomeInfoFragment,
    @Suppress("unused") private val kind: Int
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val report = fragment.provideViewModel(ReportViewModel::class.java)
        if (report.visible.get()) {
            fragment.mDataBind.srlDictationClientRoot.isRefreshing = false
        }
    }
}
