/*
 * Routes one shared click listener to many screens. The type code picks a branch, and target is
 * cast to the class that branch expects. One action then runs on it, such as dismissing,
 * finishing, going back or opening another screen. The caller must pair type and target correctly,
 * because a mismatch throws a ClassCastException at click time. Any type above 11, and any
 * negative type, falls to the toggle-switch branch.
 */
package welderex.hub

import android.content.Intent
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBinding
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationServerActivity
import cn.telleto.android.digitize.module.fulu.ui.TodayMrycCalendarDialog
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.wys_modern_russian.R

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView

class IndexItemClickListener(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as AdWebDetailActivity).onActionClick()
            1 -> {
                val ref = target as CollectionActivity
                Intent(ref.hostActivity, CollectionEditActivity::class.java).run {
                    // Page 0 requests item type 1 and page 1 requests item type 5. Any other page
                    // starts the edit screen with no extra.
                    if ((ref.findCachedViewById(R.id.view_pager) as ViewPager).currentItem == 0) {
                        putExtra("extra_item_type", 1)
                    } else if ((ref.findCachedViewById(R.id.view_pager) as ViewPager).currentItem == 1) {
                        putExtra("extra_item_type", 5)
                    }
                    ref.startActivity(this)
                }
            }
            // Forwards the click to the binding's root view, so the root's own click listener
            // handles it.
            2 -> (target as LayoutIndexMarkItemBinding).root.callOnClick()
            3 -> {
                val ref = target as DictationServerActivity
                // Back navigation stays inside the web view while it has history, and leaves the
                // screen only once that history is used up.
                if (ref.webView.canGoBack()) {
                    ref.webView.goBack()
                } else {
                    ref.onBackPressed()
                }
            }
            4 -> (target as TodayMrycCalendarDialog).dismiss()
            5 -> (target as StudyReviewFragment).openWordsIndex(StudyTab.TAB_LEARNING)
            6 -> (target as AlertDialog).dismiss()
            7 -> MaterialDatePicker.b0(target as MaterialDatePicker<*>, view)
            8 -> SearchView.g(target as SearchView, view)
            9 -> {
                val ref = target as WelderexBindMobileActivity
                ref.finish()
            }
            10 -> {
                val ref = target as AppPromotionPageActivity
                ref.finish()
            }
            11 -> {
                val ref = target as OcrTextRecognitionDialogFragment
                // This runs before the request check, so it happens even when the picker is not
                // launched.
                ref.prepareImagePick()

                // With no translation listener registered the result is false, so no picker opens.
                // The host activity must be an AppBaseActivity, or the cast fails.
                val canRequest =
                    WelderexOcrPpModule.translationListener?.let {
                        (ref.activity as AppBaseActivity).let { b ->
                            it.onTranslationRequest(b, TranslationRequestType.PICTURE)
                        }
                    } ?: false
                if (canRequest) {
                    // Opens the system photo picker limited to images. The result goes to the
                    // callback that pickImageLauncher was registered with.
                    ref.pickImageLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }
            else -> {
                (target as ToggleSwitchRoundedView).run {
                    // Resets the toggle to its untranslated state.
                    setTranslated(false)
                }
            }
        }
    }
}
