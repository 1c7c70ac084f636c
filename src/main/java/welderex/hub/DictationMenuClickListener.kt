package welderex.hub

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import cn.telleto.android.digitize.module.dictation.ui.DictationClientActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity
import cn.telleto.android.digitize.module.dictation.ui.HomeworkSourceActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The student dictation home's toolbar menu: "wrong words" opens the wrong-word list; "class" opens
 * the homework sources (the student's classes, where a class is joined by its invitation code).
 */
class DictationMenuClickListener(private val activity: DictationClientActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_dictation_wrong_words) {
            activity.startActivity(Intent(activity, DictationWrongWordsActivity::class.java))
            return true
        }
        if (item?.itemId == R.id.menu_dictation_class_detail) {
            activity.startActivity(Intent(activity, HomeworkSourceActivity::class.java))
            return true
        }
        return false
    }
}
