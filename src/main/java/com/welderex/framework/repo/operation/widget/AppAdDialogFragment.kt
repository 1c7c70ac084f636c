/*
 * Shows a full-screen dialog with a promotional image that is decoded from a local file and sized
 * to fit the screen. The id and image path travel in the arguments bundle built by
 * Factory.newInstance, and onCreate reads them before calling super.onCreate. Tapping the cover
 * does several things in order: it adds one to the click_count of the matching
 * table_operation_ad_info row under DbLock.lock, records a tracker event, and hands the matching
 * AppPromotionInfo to CouponRepository.showPromotion before closing. The overridden dismiss runs
 * on every close path, and the decoded bitmap is recycled when the view is destroyed.
 */
package com.welderex.framework.repo.operation.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AdRepository
import welderex.hub.AnalyticsTracker
import welderex.hub.CouponRepository
import welderex.hub.DatabaseProvider
import welderex.hub.DbLock
import welderex.hub.DialogAdBinding
import welderex.hub.LogHelper
import welderex.hub.Triple

class AppAdDialogFragment : AppBaseViewBindingDialogFragment<DialogAdBinding>(), View.OnClickListener {
    /**
     * Stays null when the fragment was created without arguments, which makes loadAdImage dismiss
     * at once.
     */
    private var adId: String? = null
    private var adImagePath: String? = null
    private var adBitmap: Bitmap? = null
    private val isWearDevice by lazy { WelderexAppUiApi.isWearDevice() }
    var itemClickListener: ((view: View, info: AppPromotionInfo) -> Unit)? = null

    override val windowConfig: Triple<Int, Int, Float>
        get() {
            return Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0.7f)
        }

    override fun updateCloseButtons() {
        binding.dialogBottomClose.setOnClickListener(this)
        binding.dialogRightClose.setOnClickListener(this)
        binding.dialogIvAdCover.setOnClickListener(this)

        // Wear devices and landscape screens use the right-hand close button
        if (isWearDevice || WelderexAppUiApi.isScreenLandscape()) {
            binding.dialogBottomClose.hide()
            binding.dialogRightClose.show()
        } else {
            binding.dialogBottomClose.show()
            binding.dialogRightClose.hide()
        }
    }

    override fun dismiss() {
        // Runs on every close, including the failure paths in loadAdImage and the end of a cover
        // click, so one cover click records both "app_04_" and "app_03_".
        AnalyticsTracker.instance.track(adId.orEmpty(), "app_03_")
        super.dismiss()
    }

    override fun loadAdImage() {
        // A null or empty path, a missing file or a detached fragment all close the dialog before
        // any decoding.
        if (adImagePath.isNullOrEmpty() || !WelderexAppFileApi.isFileExist(adImagePath) || activity == null) {
            WelderexLogApi.eLog("$TAG ad adImagePath=$adImagePath activity=$activity file is not exist!")
            dismiss()
            return
        }
        // decodeFile yields null for a file it cannot decode, which falls through to the ?:
        // dismiss() below.
        adBitmap = BitmapFactory.decodeFile(adImagePath)

        adBitmap?.let { bitmap ->
            val layoutParams = binding.dialogIvAdCover.layoutParams
            val displayMetrics = this.resources.displayMetrics

            // Images relatively taller than the screen are fitted to 2/3 of the screen height,
            // all others to the screen width
            if (bitmap.height * displayMetrics.widthPixels > bitmap.width * displayMetrics.heightPixels) {
                layoutParams.height = displayMetrics.heightPixels * 2 / 3
                // Integer division truncates, so the width can come out up to one pixel short of
                // the exact ratio.
                layoutParams.width = layoutParams.height * bitmap.width / bitmap.height
            } else {
                // On a non-wear device a 1080-pixel-wide screen loses dip2px(40f) as margin, and
                // the height follows the bitmap's ratio.
                layoutParams.width = displayMetrics.widthPixels - WelderexAppUiApi.dip2px(if (isWearDevice) 0f else 40f)
                layoutParams.height = layoutParams.width * bitmap.height / bitmap.width
            }

            binding.dialogIvAdCover.layoutParams = layoutParams
            binding.dialogIvAdCover.setImageBitmap(adBitmap)

            LogHelper.log(StringBuilder().append(TAG).append("->updateOperationActivitiesShowTimes() nid="), adId, WelderexLogApi)

            // Only reached after a successful decode, so an image that fails to load is never
            // passed to markShown or tracked with "app_02_".
            AdRepository.markShown(adId)
            AnalyticsTracker.instance.track(adId.orEmpty(), "app_02_")
        } ?: dismiss()
    }

    override fun onClick(view: View?) {
        // A null view returns without dismissing.
        when (view?.id ?: return) {
            R.id.dialog_bottom_close,
            R.id.dialog_right_close -> dismiss()
            R.id.dialog_iv_ad_cover -> {
                LogHelper.log(StringBuilder().append(TAG).append("->updatePromotionClickTimes() nid="), adId, WelderexLogApi)

                // A null or empty id skips the database update, but the tracker event and the
                // lookup below still run.
                adId?.takeIf { it.isNotEmpty() }?.let { nid ->
                    synchronized(DbLock.lock) {
                        try {
                            // If openDatabase returns null the update is skipped silently; any
                            // exception is logged and not rethrown.
                            DatabaseProvider.openDatabase(true)?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DbLock.Tag.name(), e)
                        }
                    }
                }

                AnalyticsTracker.instance.track(adId.orEmpty(), "app_04_")

                // When no ad matches the id, nothing is shown, but the dialog still closes.
                AdRepository.findByNid(adId)?.let { ad ->
                    CouponRepository.showPromotion(activity as? AppDispatcherActivity, binding.dialogIvAdCover, ad, itemClickListener)
                }

                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            adId = it.getString(EXTRA_AD_ID)
            adImagePath = it.getString(EXTRA_AD_IMAGE_PATH)
        }

        // The fields are filled before the base onCreate so that anything it triggers already sees
        // them.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Recycled after super.onDestroyView, and the field is cleared so a recreated view decodes
        // a fresh bitmap.
        WelderexAppUiApi.recycleBitmap(adBitmap)
        adBitmap = null
    }

    companion object {
        const val EXTRA_AD_ID = "extra_ad_id"
        const val EXTRA_AD_IMAGE_PATH = "extra_ad_image_path"

        private val TAG by lazy { AppAdDialogFragment::class.java.simpleName }
    }

    object Factory {
        fun newInstance(adId: String, imageLoadPath: String): AppAdDialogFragment {
            val args = Bundle().apply {
                putString(EXTRA_AD_ID, adId)
                putString(EXTRA_AD_IMAGE_PATH, imageLoadPath)
            }
            return AppAdDialogFragment().apply {
                arguments = args
            }
        }
    }
}
