/*
 * Popup that shows sort choices as a radio group and pre-checks the choice that matches the
 * incoming sort code. Later choices go to the random-sort and radio-group listeners, together with
 * this window. The two familiarity sorts are hidden when parentType is 5.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.module.pad.SortOrderListener
import cn.telleto.android.digitize.wys_modern_russian.R

class SortPopupWindow(
    context: Context, sortView: ImageView, parentType: Int,
    sort: Int, sortOrderListener: SortOrderListener?
) : PopupWindow() {
    private val randomSortButton: RadioButton

    var sortType: Int = DEFAULT_SORT

    init {
        // Maps a sort code to a radio child index; for example, 10012 checks child 0, and any
        // unlisted code selects index 6.
        sortType = when (sort) {
            10010 -> 2
            10011 -> 3
            10012 -> 0
            10013 -> 1
            10014 -> 4
            10015 -> 5
            else -> 6
        }
        // The content view is inflated without a parent, and the popup's own WRAP_CONTENT width
        // and height set its size.
        val contentView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_content_top_arrow_layout, null)

        setContentView(contentView)
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        // Sets a fully transparent background, so nothing is drawn behind the content view's own
        // layout.
        setBackgroundDrawable(ColorDrawable(0))
        update()
        val sortChooseContentView: RadioGroup = contentView.findViewById(R.id.scb_sort_group)
        (sortChooseContentView.getChildAt(sortType) as? RadioButton)?.apply {
            isChecked = true
        }
        randomSortButton = sortChooseContentView.findViewById(R.id.rand_sort_rb)
        randomSortButton.setOnClickListener(RandomSortClickListener(2, this, sortOrderListener) )
        sortChooseContentView.setOnCheckedChangeListener(DialogRadioListener(sortOrderListener, this))
        if (parentType == 5) {
            contentView.findViewById<RadioButton>(R.id.rb_sort_familiar_down)?.apply {
                visibility = View.GONE
            }
            contentView.findViewById<RadioButton>(R.id.rb_sort_familiar_up)?.apply {
                visibility = View.GONE
            }
        }
    }

    interface SortChangeListener {
        fun onSortChanged(sort: Int)
    }

    companion object {
        const val DEFAULT_SORT: Int = 0
    }
}
