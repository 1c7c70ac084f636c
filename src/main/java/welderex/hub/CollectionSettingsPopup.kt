/*
 * A dropdown popup with delete, move, sort and show rows, each forwarding a tap to a callback the
 * owner assigns. The init block inflates the layout and sets the window to wrap its content, take
 * focus, close on an outside touch and use a transparent background. show sets all four click
 * listeners again on every call, then anchors the popup below the given view.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

class CollectionSettingsPopup(context: Context) : PopupWindow(context) {
    /**
     * All four callbacks are nullable, so a tap on a row whose callback is unset does nothing.
     */
    var onSortClick: (() -> Unit)? = null
    var onMoveClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null
    var onShowClick: (() -> Unit)? = null

    fun show(mode: Int, parent: TextView) {
        contentView.findViewById<LinearLayout>(R.id.collect_setting_delete_ll).setOnClickListener {
            onDeleteClick?.invoke()
        }
        contentView.findViewById<LinearLayout>(R.id.collect_setting_move_ll).setOnClickListener {
            onMoveClick?.invoke()
        }
        showAsDropDown(parent)
        // Only mode 5 hides the show row; any other value, MODE_DEFAULT (0) included, makes it
        // visible again. This matters because the same popup can be shown again with a different
        // mode.
        if (mode == 5) {
            contentView.findViewById<LinearLayout>(R.id.collect_setting_show_ll).visibility = View.GONE
        } else {
            contentView.findViewById<LinearLayout>(R.id.collect_setting_show_ll).visibility = View.VISIBLE
        }
        contentView.findViewById<LinearLayout>(R.id.collect_setting_sort_ll).setOnClickListener {
            onSortClick?.invoke()
        }
        contentView.findViewById<LinearLayout>(R.id.collect_setting_show_ll).setOnClickListener {
            onShowClick?.invoke()
        }
    }

    init {
        // Inflated with a null parent, so the root's own layout params are dropped; the
        // WRAP_CONTENT values set below give the size instead.
        contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.collection_substance_item_manager, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // The background is fully transparent, so only the inflated layout's own background is
        // visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        update()
    }

    companion object {
        /** Read (unused) by ClickActionListener3's sort branch. */
        const val MODE_DEFAULT = 0
    }
}
