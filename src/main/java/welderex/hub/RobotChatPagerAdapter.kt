/*
 * Pages robot chat list fragments, one page per entry in chatTypeArray, with titles looked up from
 * string resources by chat type. The page count comes from the type array while pages come from
 * fragments at the same position, so both must match in order and fragments must be at least as
 * long.
 */
package welderex.hub

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment reaches RESUMED,
 * while the others stay at STARTED.
 */
class RobotChatPagerAdapter(
        private val viewModel: RobotViewModel,
        private val chatTypeArray: IntArray,
        val fragments: List<RobotChatListFragment>, fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = chatTypeArray.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        val chatType = chatTypeArray[position]
        val ctx: Context = BaseApplication.appContext
        // Types 2 to 4 and 6 to 9 have titles, and type 5 or any value outside 2 to 9 gets an
        // empty title.
        return when (chatType) {
            2 -> ctx.getString(R.string.robot_type_bs)
            3 -> ctx.getString(R.string.robot_type_cz)
            4 -> ctx.getString(R.string.robot_type_radical)

            6 -> ctx.getString(R.string.robot_type_synon)
            7 -> ctx.getString(R.string.robot_type_format)
            8 -> ctx.getString(R.string.robot_type_solit)

            9 -> ctx.getString(R.string.robot_type_bianxi)

            else -> ""
        }
    }

    companion object {
        private val TAG by lazy(RobotAdapterTagSupplier)
    }
}
