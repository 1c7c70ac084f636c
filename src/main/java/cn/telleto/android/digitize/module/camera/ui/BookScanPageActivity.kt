/*
 * Opens the book-page scanner by placing a new QrCodeScanFragment in the shared container layout.
 */
package cn.telleto.android.digitize.module.camera.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/** The book-page scanner: hosts [QrCodeScanFragment]. */
class BookScanPageActivity : BaseActivity() {
    /**
     * This is the same one-container layout as BookScanHistoryActivity; only the fragment differs.
     */
    override fun getLayoutId(): Int = R.layout.activity_fragment_content

    override fun addFragment() {
        replaceContent(R.id.fragment_container, QrCodeScanFragment())
    }
}
