/*
 * Runs after settings are applied: it re-enables the setting view, tells every cached page
 * fragment its settings are done, and posts englishThemeStore's value to the page view model's
 * pageIndex.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

internal class PadFragmentRefreshAction(
    private val fragment: WordPagePadFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.binding?.webSettingView?.isEnabled = true
        fragment
            .pagerAdapter?.fragments?.values?.forEach {
                it.notifySettingDone()
            }
        fragment.getPageViewModel().pageIndex.postValue(
            fragment.englishThemeStore.value
        )
    }
}
