package welderex.hub

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Click listener whose action is chosen by [kind]; [target] is what it acts on.
 * 1: the word book list's "Edit" opens the folder editor for the open tab (words, or sentences on
 * the second tab). 3: closes the target (a dialog is dismissed, a screen finished).
 */
class OnClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val activity = target as CollectionActivity
                val tab = activity.findViewById<ViewPager>(R.id.view_pager)?.currentItem ?: 0
                activity.startActivity(
                    Intent(activity, CollectionEditActivity::class.java)
                        .putExtra("extra_item_type", if (tab == 0) 1 else 5)
                )
            }
            3 -> when (target) {
                is DialogInterface -> target.dismiss()
                is Activity -> target.finish()
            }
        }
    }
}
