// Stand-in for the maker's SDK fragment com.welderex.framework.ui.fragment.AppInputPanelFragment
// (not served by any registry): a plain stand-in of the search input panel (keyboard / speech /
// handwriting switch; no speech or handwriting engine here). It shows the app's panel layout
// through the app's view binding class welderex.hub.InputPanelBinding, looked up by name (its
// static inflate(LayoutInflater, ViewGroup, boolean)) so this stand-in builds before that class
// exists; without it the panel is an empty frame and binding stays null.
package com.welderex.framework.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.constant.AppInputType
import kotlin.reflect.KProperty

class AppInputPanelFragment(val inputTypes: Array<AppInputType>) : AppFloatingSearchFragment() {

    constructor() : this(arrayOf(AppInputType.TYPE_KEYBOARD))

    val fragmentTag: String = AppInputPanelFragment::class.java.simpleName

    /** The search box the panel types into. */
    var searchView: EditText? = null

    /** The search box's own input type, restored when the panel lets go of it. */
    var originInputType: Int? = null
    var autoShowKeyboard: Boolean = false
    var defaultInputType: AppInputType? = null

    /** The search box the panel types into (the same as searchView). */
    val editText: EditText?
        get() = searchView

    /** Set when the panel should take up the search box again. */
    var needRefresh: Boolean = false

    /** The view that has the soft keyboard. */
    @JvmField
    var inputView: View? = null

    var binding: ViewBinding? = null
        private set

    /** Whether the panel is showing. */
    var isActive: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val panelBinding = try {
            Class.forName(BINDING_CLASS)
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as ViewBinding
        } catch (e: Exception) {
            null
        }
        binding = panelBinding
        return panelBinding?.root ?: FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySearchView()
        // The speech and handwriting switches show for the types offered and open their pages.
        panelView("getBtnAsr")?.apply {
            visibility = if (AppInputType.TYPE_ASR in inputTypes) View.VISIBLE else View.GONE
            setOnClickListener { showInputPage(onFloatingSearchListener?.getVoiceInputFragment()) }
        }
        panelView("getBtnHwr")?.apply {
            visibility = if (AppInputType.TYPE_HWR in inputTypes) View.VISIBLE else View.GONE
            setOnClickListener { showInputPage(onFloatingSearchListener?.getHandWritingFragment()) }
        }
        when (defaultInputType) {
            AppInputType.TYPE_ASR -> showInputPage(onFloatingSearchListener?.getVoiceInputFragment())
            AppInputType.TYPE_HWR -> showInputPage(onFloatingSearchListener?.getHandWritingFragment())
            else -> {}
        }
    }

    private fun panelView(getter: String): View? =
        try { binding?.javaClass?.getMethod(getter)?.invoke(binding) as? View } catch (e: Exception) { null }

    /** Puts an input page (speech, handwriting) in the panel's content area. */
    private fun showInputPage(page: Fragment?) {
        val area = panelView("getContentInputPanel") ?: return
        if (page != null) childFragmentManager.beginTransaction().replace(area.id, page).commitNow()
    }

    /** Takes the current search box as the input view; shows the keyboard when asked to. */
    fun applySearchView() {
        val editText = searchView ?: return
        inputView = editText
        isActive = true
        if (autoShowKeyboard && (defaultInputType == null || defaultInputType == AppInputType.TYPE_KEYBOARD)) {
            WelderexAppKeyboardApi.showKeyboard(editText)
        }
    }

    /** Takes up the search box again; [showKeyboard] brings up the keyboard too. */
    fun refresh(showKeyboard: Boolean) {
        needRefresh = false
        applySearchView()
        if (showKeyboard) WelderexAppKeyboardApi.showKeyboard(searchView)
    }

    /** Shows or hides the panel; [animate] has no animation to run here. */
    fun showPanel(show: Boolean, animate: Boolean) {
        isActive = show
        view?.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) onFloatingSearchListener?.onClose()
    }

    companion object {
        private const val BINDING_CLASS = "welderex.hub.InputPanelBinding"

        /** This class has no delegated properties. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf()
    }
}
