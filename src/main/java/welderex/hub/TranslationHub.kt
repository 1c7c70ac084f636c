package welderex.hub

import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.ocr.api.WelderexOcrPpModule

/** The tabs of the translation screen; SMART_NEW is the smart (free text / voice) translation. */
enum class TranslationTab {
    SMART_NEW
}

/** Opens the translation screen from the home page at [tab] and counts the visit. */
fun Fragment.startTranslateHub(tab: TranslationTab) {
    AnalyticsTracker.instance.push(getString(R.string.home_module_translation), "app_010_")
    when (tab) {
        TranslationTab.SMART_NEW -> WelderexOcrPpModule.openVoiceTranslation(requireContext(), fromHome = true)
    }
}
