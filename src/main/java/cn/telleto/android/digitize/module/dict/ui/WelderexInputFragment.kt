package cn.telleto.android.digitize.module.dict.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The app's input panel: a text field with an action button ([setTitle] names it). The text goes
 * to [inputListener] (sendMessage) and [inputCallback] (insertText) when the button or the
 * keyboard's action key is pressed.
 * [newInstance]'s order names the input kinds in the order they are offered (0 keyboard, 1 voice,
 * 2 fuzzy query); only the keyboard is part of this build.
 */
class WelderexInputFragment : Fragment() {

    /** Hears what the user sends and asks to switch the input panel. */
    interface InputListener {
        fun sendMessage(text: String?)
        fun toggleKeyboard()

        /** Text picked from another panel (e.g. a word pattern). */
        fun onTextInput(text: String?) = sendMessage(text)

        /** The other panel asks for the keyboard back. */
        fun onKeyboardRequested() = toggleKeyboard()
    }

    /** The listener of a screen that hosts the panel. */
    interface Listener : InputListener

    /** Hears the search field: its text changes and the search key. */
    interface InputActionListener {
        fun onImeSearchAction()
        fun onInputTextChanged(text: String?)
    }

    /** Hears text the panel inserts and when it closes. */
    interface InputCallback {
        fun insertText(text: String?)
        fun onInputDismissed()
    }

    var inputListener: InputListener? = null
    var searchActionListener: InputActionListener? = null

    private var editText: EditText? = null
    private var actionButton: TextView? = null
    private var titleText: String? = null
    private var hintText: String? = null
    private var formatMode = false

    /** Whether the soft keyboard is shown for the field. */
    var isKeyboardVisible: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val edit = EditText(context)
        edit.imeOptions = EditorInfo.IME_ACTION_SEND
        edit.isSingleLine = true
        edit.hint = hintText
        edit.setOnFocusChangeListener { _, hasFocus -> isKeyboardVisible = hasFocus }
        edit.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action != KeyEvent.ACTION_DOWN) {
                true
            } else if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                submit()
                true
            } else false
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchActionListener?.onInputTextChanged(s?.toString())
            }
        })
        val button = TextView(context)
        button.text = titleText
        button.setPadding(24, 12, 24, 12)
        button.setOnClickListener { submit() }
        row.addView(edit, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        editText = edit
        actionButton = button
        return row
    }

    override fun onDestroyView() {
        editText = null
        actionButton = null
        super.onDestroyView()
    }

    private fun submit() {
        val text = editText?.text?.toString()
        searchActionListener?.onImeSearchAction()
        inputListener?.sendMessage(text)
        inputCallback?.insertText(text)
        editText?.setText("")
    }

    fun setTitle(title: String?) {
        titleText = title
        actionButton?.text = title
    }

    fun setHint(hint: String?) {
        hintText = hint
        editText?.hint = hint
    }

    /** In format mode the field takes word patterns (e.g. AABB) rather than words. */
    fun setFormatMode(enabled: Boolean) {
        formatMode = enabled
    }

    fun hideKeyboard() {
        val edit = editText ?: return
        val imm = edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(edit.windowToken, 0)
        edit.clearFocus()
        isKeyboardVisible = false
    }

    companion object {
        private const val ARG_SEND = "extra_send_mode"
        private const val ARG_ORDER = "extra_input_order"

        fun newInstance(sendMode: Boolean, inputOrder: IntArray): WelderexInputFragment =
            WelderexInputFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SEND, sendMode)
                    putIntArray(ARG_ORDER, inputOrder)
                }
            }
    }

    /** The page's own text field this panel serves (the search field of the page). */
    var editView: EditText? = null
    var editTextView: EditText?
        get() = editView
        set(value) {
            editView = value
        }

    /** The page told of text put in and of the panel closing. */
    var inputCallback: InputCallback? = null

    fun hideInput() = hideKeyboard()

    fun hideInputPanel() {
        hideKeyboard()
        inputCallback?.onInputDismissed()
    }

    fun isInputPanelShowing(): Boolean = isKeyboardVisible

    /** Empties the panel's field and the page's field. */
    fun clearAll() {
        editText?.setText("")
        editView?.setText("")
    }

    fun clearInput() = clearAll()

    /** The text typed: the page's field when it has one, else the panel's own. */
    fun getInputText(): String? = (editView ?: editText)?.text?.toString()

    /** Closes the input (the search pages call it when a translation starts loading). */
    fun dismiss() = hideInput()
}
