package cn.telleto.android.digitize.module.home.ui

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.base.AppBaseApplication

import welderex.hub.DialogHelper2

/** 分享图片 */
val shareCallback: (Bitmap) -> Unit = { bitmap: Bitmap
    ->
    DialogHelper2.showShareContentWithBitmap((AppBaseApplication.currentApp.currentActivity as? FragmentActivity), "d", bitmap)

}
