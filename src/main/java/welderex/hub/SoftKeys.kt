package welderex.hub

import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import cn.telleto.android.digitize.app.BaseApplication

/** Whether the device shows on-screen navigation keys (no hardware menu and back keys). */
fun BaseApplication.Companion.hasSoftKeys(): Boolean =
    !ViewConfiguration.get(application).hasPermanentMenuKey() &&
        !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
