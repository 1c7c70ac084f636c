package welderex.hub

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import cn.telleto.android.digitize.module.dictation.ui.DictationServerActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity
import cn.telleto.android.digitize.module.dictation.ui.HomeworkSourceActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The dictation web home's toolbar menu: for a student "wrong words" opens the wrong-word list;
 * for a teacher "class detail" opens the homework sources (classes and parents).
 */
class MenuItemClickListener(
    private val activity: DictationServerActivity,
    private val isStudent: Boolean
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val target = when (item?.itemId) {
            R.id.menu_dictation_wrong_words -> if (isStudent) DictationWrongWordsActivity::class.java else null
            R.id.menu_dictation_class_detail -> if (!isStudent) HomeworkSourceActivity::class.java else null
            else -> null
        } ?: return false
        activity.startActivity(Intent(activity, target))
        return true
    }
}
