// Stand-ins for the listener types of the maker's SDK object
// com.welderex.lib.ocr.api.WelderexOcrPpModule (not served by any registry): what the app registers
// with the OCR module.
package com.welderex.lib.ocr.api

import android.graphics.drawable.Drawable
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.bean.TranslationRequestType

/** Looks up the words picked in a photo; prepared before and released after a lookup. */
interface OnPhotoTextSearchListener {
    fun prepare()
    fun release()
}

/** The app's drawables for the OCR camera screens. */
interface ModuleThemeProvider {
    fun getScanLineDrawable(): Drawable?
    fun getCaptureDrawable(): Drawable?
    fun getRephotographDrawable(): Drawable?
}

/** The app's answers to the translation screens: VIP checks and speech. */
interface TranslationListener {
    /** Whether the user may translate by [type]; the app shows its paywall when not. */
    fun buyPhotoVip(context: AppBaseActivity, type: TranslationRequestType): Boolean
    fun buyNoVip(context: AppBaseActivity)
    fun onSpeakRequired(text: String?)
}
