package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

/**
 * 按 [userInputLocked] 开关 fragment 中 ViewPager2 的用户滑动.
 * binding 为 null 时什么都不做.
 */
class SwipeEnabledUpdater(
    private val fragment: WordPagePadFragment,
    private val userInputLocked: Boolean,
) {
    fun update() {
        val viewPager2 = fragment.binding?.viewPager ?: return
        // A locked input disables swiping between pages, and an unlocked one enables it.
        viewPager2.isUserInputEnabled = !userInputLocked
    }
}
