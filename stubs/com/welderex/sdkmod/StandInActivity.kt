// Helper of the maker-SDK stand-ins in stubs/ (no SDK counterpart): base of the stand-in screens
// of maker modules that are not part of this build. Like the maker's screens it is an
// AppBaseActivity (a coroutine scope with loading dialogs); it says that the page is not available
// here.
package com.welderex.sdkmod

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppBaseActivity

open class StandInActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.sdkmod_not_available)
        })
    }
}
