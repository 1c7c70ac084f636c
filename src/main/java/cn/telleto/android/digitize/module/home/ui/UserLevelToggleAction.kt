/*
 * A callback that tells the activity to navigate, passing true only when level equals 1.
 */
package cn.telleto.android.digitize.module.home.ui

class UserLevelToggleAction(
    private val activity: UserLevelActivity,
    private val level: Int,
) : () -> Unit {
    override fun invoke() {
        val isLevelOne = level == 1
        activity.navigateAfterLevel(isLevelOne)
    }
}
