/*
 * Shows search results for a list of word ids in a full-width dialog by hosting an
 * EnglishWordShowView that is built in code. initViews creates that view, links its dismiss
 * callback to the dialog and adds it to the content frame. refreshContent then sets the
 * fragment-scoped WordAudioViewModel as the view's word listener and definition formatter. It
 * launches showSearchTitles on the main dispatcher and calls showCallback after it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.BaseViewModel
import welderex.hub.EnglishWordShowView
import welderex.hub.Triple
import welderex.hub.ViewModelFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DialogWordShowMultiSearch : BaseDialogFragment(), View.OnClickListener {

    var wordIds: ArrayList<String>? = null
    var wordShowView: EnglishWordShowView? = null
    /**
     * Invoked after showSearchTitles returns, inside refreshContent's coroutine.
     */
    var showCallback: (() -> Unit)? = null

    /**
     * Scoped to this fragment through ViewModelProvider and created lazily, on first use in
     * refreshContent.
     */
    val viewModel by lazy {
        val factory = ViewModelFactory()
        ViewModelProvider(this, factory).get(welderex.hub.WordAudioViewModel::class.java)
    }

    override fun refreshContent() {
        // Without ids there is nothing to show, and the view is left as it is.
        val ids = wordIds ?: return
        // The scope is set from this fragment before it is read through coroutineScope below. If
        // that scope is null, the launch is skipped and showCallback never runs.
        wordShowView?.setCoroutineScope(this)
        wordShowView?.let {
            if ((it.findCachedView(R.id.recycle_view) as RecyclerView?) != null) {
                (it.findCachedView(R.id.rl_logo) as RelativeLayout).visibility = View.GONE
                it.wordListener = viewModel
                it.adapter?.definitionFormatter = viewModel
                it.coroutineScope?.launch(Dispatchers.Main) {
                    it.showSearchTitles(ids, viewModel)
                    showCallback?.invoke()
                }
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        val width = resources.displayMetrics.widthPixels
        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_word_show_eng_common
    }

    override fun initViews() {
        // Without an activity the view is not created, so only the close button is set up and
        // refreshContent finds no wordShowView.
        if (activity != null) {
            wordShowView = EnglishWordShowView(requireActivity()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Lets the hosted view close this dialog.
                setDismissCallBack { this@DialogWordShowMultiSearch.dismiss() }
            }
            getRootView().findViewById<FrameLayout>(com.mobile.auth.R.id.content).addView(wordShowView)
        }
        getRootView().findViewById<View>(R.id.fab_close).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> {
                this.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so wordIds is set when the base class's onCreate runs.
        if (arguments != null) {
            wordIds = arguments?.getStringArrayList("extra_uwids")
        }

        super.onCreate(savedInstanceState)
    }

    companion object {
        private val TAG by lazy { "DialogWordShowMultiSearch" }
    }
}
