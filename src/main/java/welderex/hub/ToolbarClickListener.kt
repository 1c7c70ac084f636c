package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity

/**
 * Toolbar buttons of the review index. Type 4 (the "add" button) opens the word-book picker of
 * the memorize plan, where a book is added to the plans; other types close the page.
 */
class ToolbarClickListener(
    private val activity: UserReviewIndexActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            4 -> activity.startActivity(Intent(activity, MemorizeSelectionActivity::class.java))
            else -> activity.closePage()
        }
    }
}
