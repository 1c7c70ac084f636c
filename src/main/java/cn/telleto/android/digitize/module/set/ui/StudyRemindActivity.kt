package cn.telleto.android.digitize.module.set.ui

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.PreferenceSetting

/**
 * The study reminder screen opened from the settings' reminder row: whether to remind every day
 * and at what time ("HH:mm"), both kept in preferences ("study_remind_enabled",
 * "study_remind_time"). A tap on the time row opens a time picker.
 */
class StudyRemindActivity : BaseActivity() {

    var remindOn by PreferenceSetting("study_remind_enabled", false)
    var remindTime by PreferenceSetting("study_remind_time", "20:00")

    override fun getLayoutId(): Int = R.layout.activity_study_remind

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_study_remind)
        val switch = findViewById<SwitchCompat>(R.id.sc_remind_switch)
        switch.isChecked = remindOn
        switch.setOnCheckedChangeListener { _, checked ->
            remindOn = checked
            refreshRemindViews()
        }
        findViewById<TextView>(R.id.tv_remind_time).setOnClickListener {
            val parts = remindTime.split(":")
            TimePickerDialog(this, { _, hour, minute ->
                remindTime = String.format("%02d:%02d", hour, minute)
                refreshRemindViews()
            }, parts.getOrNull(0)?.toIntOrNull() ?: 20, parts.getOrNull(1)?.toIntOrNull() ?: 0,
                DateFormat.is24HourFormat(this)).show()
        }
        refreshRemindViews()
    }

    /** Shows the stored time; the time row is shown only while the reminder is on. */
    fun refreshRemindViews() {
        val timeView = findViewById<TextView>(R.id.tv_remind_time)
        timeView.text = getString(R.string.study_remind_time, remindTime)
        timeView.visibility = if (remindOn) View.VISIBLE else View.GONE
    }
}
