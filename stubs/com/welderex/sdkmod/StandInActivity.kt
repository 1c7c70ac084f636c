// Helper of the maker-SDK stand-ins in stubs/ (no SDK counterpart): base of the stand-in screens
// of maker modules that are not part of this build. It is a coroutine scope (main dispatcher,
// cancelled on destroy), as the maker's screens are, and says that the page is not available here.
package com.welderex.sdkmod

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class StandInActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    open fun logTag(): String = javaClass.simpleName

    fun getLogTag(): String = logTag()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.sdkmod_not_available)
        })
    }

    /** Closes the page. */
    open fun closePage() {
        finish()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
