/*
 * Shows a full-screen dialog for one dictionary word, with up to three tabs (sound, writing,
 * fallibility), each hosted by a child fragment. readArguments takes uwid and showType from the
 * arguments set by newInstance and calls updateWord. updateWord looks the word up in the
 * activity-scoped TextScanViewModel, fills the header and the previous/next labels, hides tabs
 * that have no data and then calls showTab. showTab keeps only the selected tab's fragment,
 * creating it with the uwid if needed, then resizes the content frame and shows that fragment. If
 * the word cannot be found, the dialog dismisses itself.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseBindingDialogFragment
import cn.telleto.android.digitize.module.dict.ui.FragmentShowSoundFragment
import cn.telleto.android.digitize.module.dict.ui.WordShowFallibilityFragment
import cn.telleto.android.digitize.module.dict.ui.WordShowWriteFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingConfig
import welderex.hub.DimenUtils
import welderex.hub.TextScanViewModel
import welderex.hub.Triple
import kotlinx.android.synthetic.main.layout_dialog_scan_word_show.*

class ScanWordShowDialog : BaseBindingDialogFragment() {

    // Only the current tab's fragment is kept; showTab nulls the other two, so returning to a tab
    // builds a new instance.
    var soundFragment: FragmentShowSoundFragment? = null

    var writeFragment: WordShowWriteFragment? = null

    var fallibilityFragment: WordShowFallibilityFragment? = null
    var dictWord: DictWord? = null
    // Current tab index: 0 sound, 1 write, 2 fallibility. It stays 0 when the arguments omit it.
    private var showType = 0
    private var uwid: String? = null

    // Resolved against the host activity, so it is shared with any fragment of that activity that
    // asks for TextScanViewModel. The provider is built once and reused. The first access needs
    // the dialog to be attached, because requireActivity throws otherwise.
    private val viewModel by lazy {
        if (this.activityProvider == null) {
            this.activityProvider = ViewModelProvider(this.requireActivity())
        }
        this.activityProvider?.get(TextScanViewModel::class.java)!!
    }

    // Drops the tab fragment references before the base dismissal, so they are not held after the
    // dialog closes.
    override fun dismiss() {
        this.soundFragment = null
        this.writeFragment = null
        this.fallibilityFragment = null
        super.dismiss()
    }

    override fun readArguments() {
        val params = this.arguments
        if (params != null) {
            this.uwid = params.getString("uwid")
            this.showType = params.getInt("showType", 0)
        }
        // With no arguments, tab 0 is requested and a missing uwid reaches updateWord as the
        // string "null" produced by toString.
        this.updateWord(this.showType, this.uwid.toString())
    }

    override
    // No size is given here; configureWindow instead stretches the window across the screen.
    fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override
    fun configureWindow() {
        val window = this.dialog?.window
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, and -1 for width and height is
            // MATCH_PARENT.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setWindowAnimations(R.style.popwin_anim_style)
            val layoutParams = window.attributes
            layoutParams.width = -1
            layoutParams.height = -1
            window.attributes = layoutParams
        }
    }

    override
    fun getBindingConfig(): BindingConfig? {
        val config = BindingConfig(R.layout.layout_dialog_scan_word_show, this.viewModel)
        config.setVariable(13, WordActionListener())
        return config
    }

    // Sets the content frame to full width and a per-tab height in dp: 350 for sound, 360 for
    // writing and 340 for fallibility. Any other type keeps the current height.
    private fun adjustHeight(type: Int) {
        val activity = this.activity
        if (activity != null) {
            val params = fl_content.layoutParams as LinearLayout.LayoutParams
            params.width = -1
            when (type) {
                0 -> params.height = DimenUtils.convertDpToPixel(activity, 350f).toInt()
                1 -> params.height = DimenUtils.convertDpToPixel(activity, 360f).toInt()
                2 -> params.height = DimenUtils.convertDpToPixel(activity, 340f).toInt()
            }
            fl_content.layoutParams = params
        }
    }


    // An instance of this is handed to the layout binding in getBindingConfig.
    inner class WordActionListener


    // Each branch hides the other tabs' triangle indicators and reuses or creates the selected
    // tab's fragment with the uwid argument. It then sizes the frame and hands the fragment to
    // showChildFragment. A type outside 0 to 2 changes nothing.
    fun showTab(type: Int, uwid: String) {
        when (type) {
            0 -> {
                this.writeFragment = null
                this.fallibilityFragment = null
                this.showType = 0
                iv_sound_triangle.visibility = View.VISIBLE
                iv_write_triangle.visibility = View.INVISIBLE
                iv_fallibility_triangle.visibility = View.INVISIBLE
                if (this.soundFragment == null) {
                    this.soundFragment = FragmentShowSoundFragment().apply {
                        val args = Bundle()
                        args.putString("uwid", uwid)
                        this.arguments = args
                    }
                }
                this.adjustHeight(0)
                this.soundFragment?.let { this.showChildFragment(it) }
            }
            1 -> {
                this.soundFragment = null
                this.fallibilityFragment = null
                this.showType = 1
                iv_sound_triangle.visibility = View.INVISIBLE
                iv_write_triangle.visibility = View.VISIBLE
                iv_fallibility_triangle.visibility = View.INVISIBLE
                if (this.writeFragment == null) {
                    this.writeFragment = WordShowWriteFragment().apply {
                        val args = Bundle()
                        args.putString("uwid", uwid)
                        this.arguments = args
                    }
                }
                this.adjustHeight(1)
                this.writeFragment?.let { this.showChildFragment(it) }
            }
            2 -> {
                this.soundFragment = null
                this.writeFragment = null
                this.showType = 2
                iv_sound_triangle.visibility = View.INVISIBLE
                iv_write_triangle.visibility = View.INVISIBLE
                iv_fallibility_triangle.visibility = View.VISIBLE
                if (this.fallibilityFragment == null) {
                    this.fallibilityFragment = WordShowFallibilityFragment().apply {
                        val args = Bundle()
                        args.putString("uwid", uwid)
                        this.arguments = args
                    }
                }
                this.adjustHeight(2)
                this.fallibilityFragment?.let { this.showChildFragment(it) }
            }
        }
    }

    private fun updateWord(type: Int, uwid: String) {
        WelderexLogApi.error(this.logTag(), "updateWord uwid: $uwid")
        // A null result skips all view updates and leads to the log and dismiss at the end.
        this.dictWord = this.viewModel.findWordAny(uwid, 0, 6)
        if (this.dictWord != null) {
            // A tab row is visible only when its data exists: pronunciations for sound, a pingfen
            // with shuxie for writing, and a pingfen with a non-empty yicuo for fallibility.
            val scanHasSoundPron = !this.dictWord?.dictPronList.isNullOrEmpty()
            val scanHasPingfen = this.dictWord?.pingfen != null
            val scanHasShuxie = scanHasPingfen && this.dictWord?.pingfen?.shuxie != null
            val scanHasYicuo = scanHasPingfen && !this.dictWord?.pingfen?.yicuo.isNullOrEmpty()
            ll_sound.visibility = when {
                scanHasSoundPron -> View.VISIBLE
                else -> View.GONE
            }
            ll_write.visibility = when {
                scanHasShuxie -> View.VISIBLE
                else -> View.GONE
            }
            ll_fallibility.visibility =
                when {
                    scanHasYicuo -> View.VISIBLE
                    else -> View.GONE
                }
            tv_key.text =
                WelderexAppStringApi.text2Html(this.dictWord?.word)
            tv_pinyin.text =
                WelderexAppStringApi.text2Html(this.dictWord?.info?.pinyin)
            // The prev and next ids are looked up the same way. A missing neighbour leaves its
            // label empty and tints its arrow half white instead of white.
            val preWord = this.viewModel.findWordAny(this.dictWord?.prev, 0, 6)
            val nextWord = this.viewModel.findWordAny(this.dictWord?.next, 0, 6)
            tv_pre_word.text =
                WelderexAppStringApi.text2Html(if (preWord == null) "" else preWord.word)
            tv_next_word.text =
                WelderexAppStringApi.text2Html(if (nextWord != null) nextWord.word else "")
            this.context?.let {
                iv_pre_word.setColorFilter(
                    ContextCompat.getColor(
                        it,
                        if (preWord != null) {
                            R.color.base_white
                        } else {
                            R.color.base_half_white
                        }
                    )
                )
                iv_next_word.setColorFilter(
                    ContextCompat.getColor(
                        it,
                        if (nextWord != null) {
                            R.color.base_white
                        } else {
                            R.color.base_half_white
                        }
                    )
                )
            }
            // showTab runs only after the views are filled, and the early return skips the dismiss
            // below.
            this.showTab(type, uwid)
            return
        }
        WelderexLogApi.error(this.logTag(), "uwid: $uwid, data is null?")
        this.dismiss()
    }


    companion object Factory {
        /**
         * Packs type and uwid into the arguments that readArguments reads back; the shown body
         * always returns a new dialog.
         */
        fun newInstance(type: Int, uwid: String?): ScanWordShowDialog? {
            val dialog = ScanWordShowDialog()
            val param = Bundle()
            param.putString("uwid", uwid)
            param.putInt("showType", type)
            dialog.arguments = param
            return dialog
        }
    }

}
