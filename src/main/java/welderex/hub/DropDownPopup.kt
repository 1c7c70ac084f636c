/*
 * Shows a list of strings in a popup under an anchor layout and reports the index of the tapped
 * row. setItems must run before show, because it attaches the RecyclerView's layout manager,
 * divider and adapter, and the adapter reads items with !!, so a null array throws. A row tap
 * passes the row's position to listener and then closes the popup. Releasing Back or Escape also
 * closes it.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

class DropDownPopup(val context: Context) {
    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_drop_down_popup, null)
    /**
     * Focusable and outside-touchable, so key presses reach the content view's key listener and
     * touches outside can dismiss the popup.
     */
    val popupWindow = PopupWindow(context).apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = this@DropDownPopup.contentView
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        this.contentView.isFocusable = true
        this.contentView.isFocusableInTouchMode = true
        this.contentView.setOnKeyListener(View.OnKeyListener { _, key, event ->
            if (listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE).contains(key) && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        })
    }
    var items: Array<String>? = null

    @JvmName("setItemsArray") fun setItems(items: Array<String>) {
        this.items = items
        contentView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        contentView.findViewById<RecyclerView>(R.id.recycle_view).adapter = DropDownAdapter()
    }

    fun show(layout: LinearLayout) {
        // Places the popup 20 pixels below the anchor's bottom edge, with no horizontal offset.
        popupWindow.showAsDropDown(layout, 0, 20)
    }

    /**
     * Shared by every row; the clicked view's adapter position is also its index in items.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycle_view)
        listener?.onSelect(recyclerView.getChildAdapterPosition(view))
        popupWindow.dismiss()
    }
    var listener: OnSelectListener? = null

    /**
     * Callers subclass this to receive the index into items of the chosen row.
     */
    public abstract class OnSelectListener {
        abstract fun onSelect(index: Int)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 is the TextView inside simple_list_item_1, the row layout the adapter inflates.
         */
        val textView: TextView = view.findViewById(android.R.id.text1)

        init {
            view.setOnClickListener(itemClickListener)
        }
    }

    internal inner class DropDownAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items!!.size
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)

            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ItemViewHolder
            val item = items!![position]
            viewHolder.textView.text = item
        }
    }

}
