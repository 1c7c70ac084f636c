// Stand-in for the maker's SDK screen com.welderex.flutter.bridge.ui.WelderexFlutterBridgeActivity
// (the host of the app's Flutter pages, not served by any registry). The Flutter engine is not
// part of this build: the screen only says that its page is not available here.
package com.welderex.flutter.bridge.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import cn.telleto.android.digitize.wys_modern_russian.R

open class WelderexFlutterBridgeActivity : AppCompatActivity() {

    /** The permission explanation shown over the page while a permission is asked for. */
    var permissionDescriptionViewBinding: ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.sdkmod_not_available)
        })
    }

    /** Builds the intent that opens the bridge screen. */
    class IntentBuilder {
        private var backgroundMode: String? = null
        private var destroyEngineWithActivity = true

        fun backgroundMode(mode: FlutterActivityLaunchConfigs.BackgroundMode?): IntentBuilder {
            backgroundMode = mode?.name
            return this
        }

        fun destroyEngineWithActivity(destroy: Boolean): IntentBuilder {
            destroyEngineWithActivity = destroy
            return this
        }

        fun build(context: Context): Intent =
            Intent(context, WelderexFlutterBridgeActivity::class.java)
                .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode)
                .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
    }

    companion object {
        const val EXTRA_BACKGROUND_MODE = "background_mode"
        const val EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity"
    }
}
