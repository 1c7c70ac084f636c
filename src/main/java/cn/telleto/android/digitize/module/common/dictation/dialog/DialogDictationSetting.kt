/*
 * A bottom-anchored dialog lets the user pick a dictation time interval, play count, play order
 * and, only when settingMode is 103, whether definitions are shown. renderSettings reads the four
 * stored preferences and passes each as a string to its update method. That method highlights the
 * option whose tag equals the string and stores the parsed Int in a field. Option clicks go
 * through the same update methods with the clicked view's tag. The fields are written back to
 * preferences only on the sure button, which then runs reloadAction and dismisses; the close
 * button dismisses without writing anything.
 */
package cn.telleto.android.digitize.module.common.dictation.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.PreferenceSetting
import welderex.hub.Triple

class DialogDictationSetting : BaseDialogFragment() {

    /**
     * playCount, timeInterval, defineShow and playOrder stay null until their update method runs,
     * and the sure button falls back to a default for any that are still null.
     */
    var playCount: Int? = null
    // Only mode 103 shows the definition display options
    var settingMode = 101
    var timeInterval: Int? = null
    /**
     * Only non-null lookups are cached, so an id that is not found is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var defineShow: Int? = null
    var playOrder: Int? = null
    private var configPlayNumSp by PreferenceSetting("dictation_config_play_num", 2)
    private var configPlayTimeSp  by PreferenceSetting("dictation_config_play_time", 3)
    private var configPlayOrderSp by PreferenceSetting("dictation_config_play_order", 1)
    private var configDefineShowSp by PreferenceSetting("dictation_config_define_show", 0)


    override fun bindListeners() {
        (findViewCached(R.id.tv_time_interval_3) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The option's tag is the value passed on, as the highlight reads it.
                    updateTimeInterval((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_time_interval_5) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updateTimeInterval((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_time_interval_10) as TextView).setOnClickListener {
            updateTimeInterval((it as? TextView)?.tag.toString())
        }
        (findViewCached(R.id.tv_time_interval_15) as TextView).setOnClickListener { view ->
            updateTimeInterval((view as? TextView)?.tag.toString())
        }
        (findViewCached(R.id.tv_play_count_1) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updatePlayCount((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_play_count_2) as TextView).setOnClickListener { view ->
            updatePlayCount((view as? TextView)?.tag.toString())
        }
        (findViewCached(R.id.tv_play_count_3) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updatePlayCount((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_play_order_random) as TextView).setOnClickListener { view ->
            updatePlayOrder((view as? TextView)?.tag.toString())
        }
        (findViewCached(R.id.tv_play_order_orderly) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updatePlayOrder((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_play_define_show) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updateDefineShow((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_play_define_hide) as TextView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    updateDefineShow((view as? TextView)?.tag.toString())
                }
            }
        )
        (findViewCached(R.id.tv_sure) as TextView).setOnClickListener {
            // Preferences are written only here. Each default matches the one given to its
            // PreferenceSetting.
            configPlayNumSp = playCount ?: 2
            configPlayTimeSp = timeInterval ?: 3
            configPlayOrderSp = playOrder ?: 1
            configDefineShowSp = defineShow ?: 0
            // This runs after all four preferences are written, so the callback reads the new
            // values, and it runs before dismiss.
            reloadAction?.invoke()
            dismiss()
        }
        (findViewCached(R.id.iv_close) as ImageView).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dismiss()
                }
            }
        )
        // settingMode is read only here, so it must be set before bindListeners runs; changing it
        // later does not change the visibility of the definition options.
        if (settingMode != 103) {
            (findViewCached(R.id.tv_play_define_show_tips) as TextView).visibility = View.GONE
            (findViewCached(R.id.tv_play_define_show) as TextView).visibility = View.GONE
            (findViewCached(R.id.tv_play_define_hide) as TextView).visibility = View.GONE
        } else {
            (findViewCached(R.id.tv_play_define_show_tips) as TextView).visibility = View.VISIBLE
            (findViewCached(R.id.tv_play_define_show) as TextView).visibility = View.VISIBLE
            (findViewCached(R.id.tv_play_define_hide) as TextView).visibility = View.VISIBLE
        }
    }

    override fun renderSettings() {
        // 80 is the value of Gravity.BOTTOM, so the dialog sits at the bottom of the window.
        dialog?.window?.setGravity(80)
        // The stored Ints are turned into strings so they compare against the views' string tags;
        // for example, a stored 3 highlights whichever interval option has tag "3".
        updateTimeInterval("${configPlayTimeSp}")
        updatePlayCount("${configPlayNumSp}")
        updatePlayOrder("${configPlayOrderSp}")
        updateDefineShow("${configDefineShowSp}")
    }

    /**
     * Returns null before the fragment's view exists or when the id is absent; every caller casts
     * the result with "as TextView", which throws on null.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = this.view?.findViewById<View>(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }

    /**
     * Like the other update methods, this highlights every option in its group first and parses
     * afterwards. The string must parse as an Int, or toInt throws after the highlights are
     * already applied.
     */
    fun updateDefineShow(str: String) {
        highlightOption(findViewCached(R.id.tv_play_define_show) as TextView, str)
        highlightOption(findViewCached(R.id.tv_play_define_hide) as TextView, str)
        defineShow = str.toInt()
    }

    fun updatePlayCount(str: String) {
        highlightOption(findViewCached(R.id.tv_play_count_1) as TextView, str)
        highlightOption(findViewCached(R.id.tv_play_count_2) as TextView, str)
        highlightOption(findViewCached(R.id.tv_play_count_3) as TextView, str)
        playCount = str.toInt()
    }

    fun updatePlayOrder(str: String) {
        highlightOption(findViewCached(R.id.tv_play_order_random) as TextView, str)
        highlightOption(findViewCached(R.id.tv_play_order_orderly) as TextView, str)
        playOrder = str.toInt()
    }

    // An option is selected when its tag matches the current value
    fun highlightOption(textView: TextView, str: String) {
        // The background and the text colour use the same string comparison: the selected option
        // gets the filled 3aafff shape with white text, and the others get the light shape with
        // 3aafff text. The match is exact, so "03" would not select a tag of "3".
        textView.setBackgroundResource(
            if (str == textView.tag.toString()) {
                R.drawable.btn_conor_shape_3aafff_25dp
            } else {
                R.drawable.btn_conor_shape_ebf7ff_25dp
            }
        )
        textView.setTextColor(
            getColorCompat(
                if (str == textView.tag.toString()) {
                    R.color.base_white
                } else {
                    R.color.color_3aafff
                }
            )
        )
    }

    fun updateTimeInterval(str: String) {
        highlightOption(findViewCached(R.id.tv_time_interval_3) as TextView, str)
        highlightOption(findViewCached(R.id.tv_time_interval_5) as TextView, str)
        highlightOption(findViewCached(R.id.tv_time_interval_10) as TextView, str)
        highlightOption(findViewCached(R.id.tv_time_interval_15) as TextView, str)
        // For example, a click on tv_time_interval_10 passes its tag, marks that view as selected,
        // unmarks the other three and stores the tag's Int value here.
        timeInterval = str.toInt()
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_dictation_setting
    }

    companion object {
        private val tag by lazy { "DialogDictationSetting" }
    }

    /** Run after the sure button has stored the settings (the play page reloads its words). */
    var reloadAction: (() -> Unit)? = null
}
