// Stand-in for the maker's SDK screen com.welderex.ciku.ui.AppStrokeShowActivity (stroke-order
// page of a character, not served by any registry): shows the character given in the intent
// extra "extra_word" large; the stroke data of the maker's module is not part of this build.
package com.welderex.ciku.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

open class AppStrokeShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 96f)
            text = intent?.getStringExtra(EXTRA_WORD)
        })
    }

    companion object {
        const val EXTRA_WORD = "extra_word"
    }
}
