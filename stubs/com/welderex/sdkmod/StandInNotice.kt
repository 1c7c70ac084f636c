// Helper of the maker-SDK stand-ins in stubs/ (no SDK counterpart): shows the short notice a
// stand-in gives where the real SDK would open a service that is not part of this build.
package com.welderex.sdkmod

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import cn.telleto.android.digitize.wys_modern_russian.R

internal object StandInNotice {
    fun show(context: Context?, @StringRes text: Int = R.string.sdkmod_not_available) {
        if (context == null) return
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
