/*
 * Lets the user change the English word pages' font size and theme, and writes each change through
 * its preference delegate the moment it is made. Closing does not save anything. It only runs
 * [listener], so the pages read settings that are already stored.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceDelegate

/**
 * Settings of the English word pages: the page font size ("word_font_size_eng", 14..30) and the
 * theme ("043_02", 0/1), the values the pages' settingDone sends to the word page. [listener] runs
 * when the dialog closes (the word pages re-apply the settings then).
 */
class DialogEnglishWordDetailSetting : DialogFragment() {

    var listener: (() -> Unit)? = null

    private var fontSize: Int by PreferenceDelegate("word_font_size_eng", 20)
    private var themeType: Int by PreferenceDelegate("043_02", 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_dialog_english_word_detail_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sizeText = view.findViewById<TextView>(R.id.tv_word_font_size)
        sizeText.text = fontSize.toString()
        view.findViewById<SeekBar>(R.id.sb_word_font_size).apply {
            // The bar moves in steps of 2 sizes, so its range is (30 - 14) / 2 = 8 steps.
            max = (MAX_FONT_SIZE - MIN_FONT_SIZE) / 2
            // An odd stored size rounds down: 21 gives progress 3, which shows as 20 once the bar
            // is moved. The listener is attached only after this line, so setting the start value
            // writes nothing back.
            progress = ((fontSize - MIN_FONT_SIZE) / 2).coerceIn(0, max)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                    val size = MIN_FONT_SIZE + value * 2
                    sizeText.text = size.toString()
                    // The label follows every change, but only a drag by the user stores the size.
                    if (fromUser) fontSize = size
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
        view.findViewById<SwitchCompat>(R.id.sw_word_setting_theme).apply {
            isChecked = themeType == 1
            // The theme is stored as soon as the switch flips, as 1 or 0.
            setOnCheckedChangeListener { _, checked -> themeType = if (checked) 1 else 0 }
        }
        view.findViewById<View>(R.id.tv_word_setting_done).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on any dismissal (the done button, back or an outside tap), after the base
        // class has closed the dialog.
        listener?.invoke()
    }

    companion object {
        private const val MIN_FONT_SIZE = 14
        private const val MAX_FONT_SIZE = 30
    }
}
