package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.ClickDispatcher3
import welderex.hub.DbPreference
import welderex.hub.WordDetailSettingListener
import kotlin.reflect.KProperty

/**
 * Settings of the character detail page, stored under the keys the page's settingDone reads:
 * stroke voice speed ("057", position in the speed list), auto play ("055") and play again ("056"),
 * theme ("043_02") and whether the content is shown ("053", 1/0). The three list settings share one
 * list; the mode group picks which one it shows ([listMode]: 0 speed, 1 auto play, 2 play again). A row
 * click (ClickDispatcher3 kind 1) stores its position; the content switch goes through
 * WordDetailSettingListener. [listener] runs when the dialog closes.
 */
class DialogWordDetailSetting : DialogFragment() {

    /** A stored setting: a delegate, also written directly with [setValue] (property, value). */
    class Setting<T>(key: String, default: T) {
        private val pref = DbPreference(key, default)
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = pref.getValue(thisRef, property)
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = pref.setValue(thisRef, property, value)
        fun setValue(property: KProperty<*>, value: T) = pref.setValue(null, property, value)
    }

    /** A 1/0 setting read and written as a boolean. */
    class FlagSetting(key: String, default: Boolean) {
        private val pref = DbPreference(key, if (default) 1 else 0)
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = pref.getValue(thisRef, property) == 1
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            pref.setValue(thisRef, property, if (value) 1 else 0)
        fun setValue(property: KProperty<*>, value: Boolean) = pref.setValue(null, property, if (value) 1 else 0)
    }

    /** Which list setting the option list shows: 0 speed, 1 auto play, 2 play again. */
    @JvmField
    var listMode: Int = 0

    @JvmField
    val speedSetting = Setting("057", 1)

    @JvmField
    val autoPlaySetting = Setting("055", 0)

    @JvmField
    val playAgainSetting = Setting("056", 0)

    private val themeSetting = Setting("043_02", 0)

    @JvmField
    val settingDelegate = FlagSetting("053", true)

    var speedPosition: Int by speedSetting
    var autoPlayPosition: Int by autoPlaySetting
    var playAgainPosition: Int by playAgainSetting
    var themeType: Int by themeSetting
    var showContent: Boolean by settingDelegate

    var listener: (() -> Unit)? = null

    private var optionAdapter: OptionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_dialog_word_detail_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OptionAdapter(this)
        optionAdapter = adapter
        view.findViewById<RecyclerView>(R.id.rv_word_setting_options).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<RadioGroup>(R.id.rg_word_setting_mode).apply {
            check(
                when (listMode) {
                    1 -> R.id.rb_word_setting_auto_play
                    2 -> R.id.rb_word_setting_play_again
                    else -> R.id.rb_word_setting_speed
                }
            )
            setOnCheckedChangeListener { _, checkedId ->
                listMode = when (checkedId) {
                    R.id.rb_word_setting_auto_play -> 1
                    R.id.rb_word_setting_play_again -> 2
                    else -> 0
                }
                adapter.setNewData(optionLabels())
            }
        }
        adapter.setNewData(optionLabels())
        view.findViewById<SwitchCompat>(R.id.sw_word_setting_content).apply {
            isChecked = showContent
            setOnCheckedChangeListener(WordDetailSettingListener(this@DialogWordDetailSetting))
        }
        view.findViewById<SwitchCompat>(R.id.sw_word_setting_theme).apply {
            isChecked = themeType == 1
            setOnCheckedChangeListener { _, checked -> themeType = if (checked) 1 else 0 }
        }
        view.findViewById<View>(R.id.tv_word_setting_done).setOnClickListener { dismiss() }
    }

    private fun optionLabels(): MutableList<String> =
        resources.getStringArray(
            when (listMode) {
                1 -> R.array.word_setting_auto_play_options
                2 -> R.array.word_setting_play_again_options
                else -> R.array.word_setting_speed_options
            }
        ).toMutableList()

    /** The stored position of the list setting [listMode] shows. */
    fun selectedPosition(): Int = when (listMode) {
        1 -> autoPlayPosition
        2 -> playAgainPosition
        else -> speedPosition
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    /** The option list; the stored row is selected, a click on another row stores it. */
    class OptionAdapter(private val dialog: DialogWordDetailSetting) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_word_detail_setting_option) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_word_setting_option, item)
            helper.itemView.isSelected = helper.layoutPosition == dialog.selectedPosition()
            helper.itemView.setOnClickListener(ClickDispatcher3(dialog, helper, 1, this))
        }
    }

    companion object {
        /** The stored settings in order: speed, auto play, play again, theme, show content. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            DialogWordDetailSetting::speedPosition,
            DialogWordDetailSetting::autoPlayPosition,
            DialogWordDetailSetting::playAgainPosition,
            DialogWordDetailSetting::themeType,
            DialogWordDetailSetting::showContent
        )
    }
}
