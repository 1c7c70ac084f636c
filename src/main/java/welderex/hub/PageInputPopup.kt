/*
 * Shows a bottom popup where the user types a page number and picks, with a radio group, whether
 * it is a body page or a directory page. On the turn button it checks the input for digits,
 * length, zero and the range of the chosen mode, and shows a toast on any failure. It then turns
 * the page into a position by adding a fixed offset for that mode, hides the keyboard and reports
 * the position to the callback.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern

class PageInputPopup(val activity: BaseActivity, val listener: PageInputCallback) :
    PopupWindow(activity), RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {
    /**
     * Chooses the limit and offset used on turning: true means at most 72 pages, offset 17, and
     * false, the default, means at most 1766 pages, offset 89.
     */
    var isDirectory: Boolean = false

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val view = (inflater as LayoutInflater).inflate(R.layout.layout_popup_window_input_page, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with INPUT_METHOD_NEEDED lets the input field inside the popup
        // receive the soft keyboard, and ADJUST_RESIZE resizes the window rather than covering it.
        isFocusable = true
        isOutsideTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        animationStyle = R.style.popwin_anim_style
        // A colour of 0x000000 has zero alpha, so this background is fully transparent.
        setBackgroundDrawable(ColorDrawable(0x000000))
        update()

        val group = contentView.findViewById<View>(R.id.group) as RadioGroup
        group.setOnCheckedChangeListener(this)

        val delImageView = contentView.findViewById<View>(R.id.del_input) as ImageView
        delImageView.setOnClickListener(this)
        val turnTextView = contentView.findViewById<View>(R.id.turn_page) as TextView
        turnTextView.setOnClickListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Checked ids other than these two leave the mode unchanged.
            R.id.rb_body -> isDirectory = false

            R.id.rb_directory -> isDirectory = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.del_input -> (contentView.findViewById<View>(R.id.et_input_page) as EditText).setText("")

            R.id.turn_page -> {
                val page = (contentView.findViewById<View>(R.id.et_input_page) as EditText).text.toString()
                // Empty input does nothing, without a toast.
                if (page.isEmpty()) {
                    return
                }
                var isNumber = false
                try {
                    // Only ASCII digits pass, so signs, spaces and decimal points are rejected.
                    val pattern = Pattern.compile("^[0-9]*$")
                    val matcher = pattern.matcher(page)
                    isNumber = matcher.matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception("ValidateUtil", e)
                }

                if (!isNumber) {
                    WelderexAppUiApi.showToast(R.string.only_input_num)
                    return
                }

                // Rejecting more than five digits before parsing keeps toInt within Int range;
                // "123456" shows the maximum for the current mode, while "00001" passes and parses
                // to 1.
                if (page.length > 5) {
                    val maxInputNum: String =
                        if (isDirectory) {
                            activity.getString(
                                R.string.max_directory_page,
                                72
                            )
                        } else {
                            activity.getString(
                                R.string.max_body_page,
                                1766
                            )
                        }

                    WelderexAppUiApi.showToast(maxInputNum)
                    return
                }

                val pNumber = page.toInt()
                // Only zero can reach this check, as "0" or "00000".
                if (pNumber <= 0) {
                    WelderexAppUiApi.showToast(R.string.wrong_input_num)
                    return
                }
                var position = 0
                if (isDirectory) {
                    if (pNumber > 72) {
                        WelderexAppUiApi.showToast(
                            activity.getString(
                                R.string.max_directory_page,
                                72
                            )
                        )
                        return
                    }

                    // Directory page 5 becomes position 22.
                    position = pNumber + 17
                } else {
                    if (pNumber > 1766) {
                        WelderexAppUiApi.showToast(
                            activity.getString(
                                R.string.max_body_page,
                                1766
                            )
                        )
                        return
                    }

                    // Body page 1 becomes position 90.
                    position =
                        pNumber + 89
                }

                if (activity != null) {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden before the callback runs; this method leaves the
                    // popup open.
                    imm.hideSoftInputFromWindow(
                        (contentView.findViewById<View>(R.id.et_input_page) as EditText).windowToken,
                        0
                    )
                }

                listener.onPageSelected(position)
            }

        }
    }

    /**
     * The three text watcher callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * After the window closes, this popup is detached as a text watcher from the input field.
     */
    override fun dismiss() {
        super.dismiss()

        (contentView.findViewById<View>(R.id.et_input_page) as EditText).removeTextChangedListener(this)
    }

    interface PageInputCallback {
        /**
         * Receives the page number plus the offset of the chosen mode, not the typed number.
         */
        fun onPageSelected(position: Int)
    }
}
