package welderex.hub

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment
import cn.telleto.android.digitize.module.camera.ui.colorOf
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.android.synthetic.main.fragment_text_recognition.*

/**
 * The hold-to-scan button of the text recognition screen: while it is held, preview frames are
 * recognized (the button shows the pressed colours, flash and back are hidden and the camera
 * focuses); letting go or a cancelled touch resets the scan screen.
 */
class EnglishPressTouchListener(private val fragment: TextRecognitionFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!fragment.tv_english_press.isEnabled) return false
                fragment.recognitionEnabled = true
                fragment.englishWordView?.visibility = View.GONE
                fragment.tv_english_press.setTextColor(fragment.colorOf(R.color.base_white))
                fragment.img_english_press.setCardBackgroundColor(fragment.colorOf(R.color.theme_color))
                fragment.iv_english_flash.visibility = View.INVISIBLE
                fragment.iv_back.visibility = View.INVISIBLE
                fragment.requestAutoFocus()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.resetScanUi()
        }
        return true
    }
}
