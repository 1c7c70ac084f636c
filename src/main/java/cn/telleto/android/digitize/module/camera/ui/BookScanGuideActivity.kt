package cn.telleto.android.digitize.module.camera.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/** How to scan the book, opened by the book's own guide code. */
class BookScanGuideActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_book_scan_guide
}
