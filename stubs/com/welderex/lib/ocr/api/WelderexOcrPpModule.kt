// Stand-in for the maker's SDK class com.welderex.lib.ocr.api.WelderexOcrPpModule (the OCR and
// translation module's entry, not served by any registry): keeps what the app registers and opens
// the module's screens, which are stand-ins here (no camera, recognizer or translation service is
// part of this build).
package com.welderex.lib.ocr.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welderex.lib.ocr.VoiceTranslationActivity

class WelderexOcrPpModule private constructor() {

    /** The registered search listener (instance view of the module's state). */
    val photoTextSearchListener: OnPhotoTextSearchListener?
        get() = searchListener

    enum class OcrLanguage { CHINESE, ENGLISH }

    companion object {
        @JvmField
        val INSTANCE: WelderexOcrPpModule? = WelderexOcrPpModule()

        private var searchListener: OnPhotoTextSearchListener? = null

        /** Called when the AI home page of the module closes. */
        var aiHomeCallback: (() -> Unit)? = null

        var ocrTargetLanguage: OcrLanguage = OcrLanguage.CHINESE

        var moduleThemeProvider: ModuleThemeProvider? = null
            private set

        var translationListener: TranslationListener? = null
            private set

        val photoTextSearchListener: OnPhotoTextSearchListener?
            get() = searchListener

        fun setPhotoTextSearchListener(listener: OnPhotoTextSearchListener?) {
            searchListener = listener
        }

        @JvmName("registerModuleThemeProvider")
        fun setModuleThemeProvider(provider: ModuleThemeProvider?) {
            moduleThemeProvider = provider
        }

        @JvmName("registerTranslationListener")
        fun setTranslationListener(listener: TranslationListener?) {
            translationListener = listener
        }

        fun openVoiceTranslation(context: Context, fromHome: Boolean = false) {
            val intent = Intent(context, VoiceTranslationActivity::class.java)
                .putExtra(VoiceTranslationActivity.EXTRA_FROM_HOME, fromHome)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
