// Stand-in for the maker's SDK activity
// com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity (not served by any registry):
// a plain stand-in of the limited-time purchase page (no shop here). It lays out the views the
// app's countdown updates — the coupon time line and the hours / minutes / seconds fields — and
// closes when the countdown ends.
package com.welderex.framework.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

open class AppLimitTimePurchaseActivity : AppCompatActivity() {

    /** The page's views, made in code. */
    class Binding(
        val root: LinearLayout,
        val couponLeftTime: TextView,
        val contentDialogBodyCountdownEnd: View,
        val countdownHours: TextView,
        val countdownMinutes: TextView,
        val countdownSeconds: TextView
    )

    lateinit var binding: Binding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val couponLeftTime = TextView(this)
        val countdown = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val hours = TextView(this)
        val minutes = TextView(this)
        val seconds = TextView(this)
        countdown.addView(hours)
        countdown.addView(TextView(this).apply { text = ":" })
        countdown.addView(minutes)
        countdown.addView(TextView(this).apply { text = ":" })
        countdown.addView(seconds)
        root.addView(couponLeftTime)
        root.addView(countdown)
        binding = Binding(root, couponLeftTime, countdown, hours, minutes, seconds)
        setContentView(root)
    }

    /** The offer has run out: the page closes. */
    open fun onCountdownFinished() {
        finish()
    }
}
