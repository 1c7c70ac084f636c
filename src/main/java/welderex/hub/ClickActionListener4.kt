/*
 * Routes a click to one of eight handlers chosen by the action code given at construction, casting
 * the stored target to the type that handler needs; a target of another type throws
 * ClassCastException. Most cases forward to a single call on the target, such as navigating up,
 * finishing or going back. Action 0 picks between a purchase dialog and two restart paths. Action
 * 2 opens a plan editor for a book. Any code above 6 crops the image in a picture clip dialog and
 * hands the result to its callback.
 */
package welderex.hub

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWordDetailFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.ui.UserLevelActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog

class ClickActionListener4(val target: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as AppDetailActivity
                // On the detail_page_v6 page an unauthorized user only gets the purchase dialog;
                // an authorized user falls through to the last branch, which resets the app type
                // and restarts.
                if (activity.pageName == "detail_page_v6" && !WelderexAppAuthApi.isAuthorize("2051073", false)) {
                    activity.showPurchaseDialog()
                } else if (activity.pageName == "guide_page") {
                    val intent = Intent(activity.hostActivity, UserLevelActivity::class.java)
                    intent.putExtra("extra_from", 1)
                    activity.startActivity(intent)
                    activity.restartApp()
                } else {
                    // The app type is set to 8215 first, so a pad restarts into the pad main screen.
                    activity.setAppType(8215)
                    val intent = Intent(activity.hostActivity, if (DeviceUtils.isPad(BaseApplication.application) && activity.getAppType() == 8215) {
                        MainPadActivity::class.java
                    } else {
                        MainActivity::class.java
                    })
                    intent.putExtra("extra_restart", true)
                    activity.startActivity(intent)
                    activity.restartApp()
                }
            }

            1 -> (target as DictationWordDetailFragment).navController().navigateUp()
            2 -> {
                val fragment = target as StudyReviewFragmentSplit
                // A missing book has its review plan deleted and the plan reloaded; the dialog
                // still opens, with list size and word count falling back to 0.
                val review = DatabaseApi.bookStore.findBook(fragment.bookId)
                if (review == null) {
                    DBReviewApi.deleteReviewPlan(fragment.bookId)
                    fragment.reloadPlan()
                }
                BookPlanEditDialog(review?.list?.size ?: 0, fragment.bookId, review?.wordCount ?: 0).also {
                    // The dialog's listener wraps the fragment, and its tag is the fragment's tag
                    // followed by create.
                    it.listener = PlanEditCallback(fragment)
                }.show(fragment.getChildFragmentManager(), fragment.fragmentTag() + "create")
            }

            3 -> ((target as ImagePagerAdapter).context as ImageShowActivity).restartApp()
            4 -> {
                val popup = target as CollectionSettingsPopup
                // The show callback may be null; the popup is dismissed either way.
                popup.onShowClick?.invoke()
                popup.dismiss()
            }

            5 -> {
                val activity = target as WelderexOtherLoginActivity
                activity.finish()
            }

            6 -> (target as PhotoEditorActivity).onBackClick()
            else -> {
                val dialog = target as PictureClipDialog
                // busy stops a second click from starting another crop while one is running; the
                // confirm button is also disabled until the clip is done.
                if (!dialog.busy) {
                    dialog.busy = true
                    val binding: PictureClipDialogBinding = dialog.binding!!
                    binding.confirmButton.isEnabled = false
                    binding.progress.visibility = View.VISIBLE
                    // Show the scanning animation while the clip is rendered
                    val progress = binding.progress
                    val imageLoader = ImageLoaders.get(progress.context)
                    val builder = LoadRequest.Builder(progress.context)
                    builder.data = R.drawable.scan_ic_line
                    builder.target = ImageTarget(progress)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = 0
                    imageLoader.enqueue(builder.build())
                    val clipView = binding.clipView
                    val paint = Paint(1).apply {
                        isAntiAlias = true
                        isDither = true
                        isFilterBitmap = true
                    }
                    val rect = clipView.clipRect
                    // The output bitmap has the clip rectangle's size, truncated to whole pixels.
                    val clipped = Bitmap.createBitmap(rect.width().toInt(), rect.height().toInt(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(clipped)
                    // Both rectangles are shifted by the clip's top-left corner, so the clip lands
                    // at the bitmap origin; for a 200 by 100 clip at (50, 80), the bitmap is 200
                    // by 100 and the image pixel at (50, 80) is drawn at (0, 0).
                    val dx = -rect.left
                    val dy = -rect.top
                    rect.offset(dx, dy)
                    // This opaque rectangle is the destination that SRC_IN keeps the image within.
                    canvas.drawRect(rect, paint)
                    // Draw the source image only inside the clip rectangle
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    val offset = clipView.imageRect
                    offset.offset(dx, dy)
                    canvas.drawBitmap(clipView.bitmap, null, offset, paint)
                    binding.confirmButton.isEnabled = true
                    binding.progress.visibility = View.GONE
                    BitmapConfigs.attachListenerOf(binding.progress).clearAttachment()
                    // The callback gets the bitmap before busy is reset and the dialog is
                    // dismissed.
                    dialog.callback?.onClipped(clipped)
                    dialog.busy = false
                    dialog.dismiss()
                }
            }
        }
    }
}
