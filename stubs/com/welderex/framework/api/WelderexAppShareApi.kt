// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppShareApi (not served by
// any registry): a plain share that hands an ACTION_SEND intent to the system chooser (the maker's
// per-platform SDKs are not here); the platform name picks the target app when it is installed.
package com.welderex.framework.api

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log

class WelderexAppShareApi {
    companion object {
        private const val WECHAT_PACKAGE = "com.tencent.mm"
        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val WEIBO_PACKAGE = "com.sina.weibo"

        private fun isInstalled(packageName: String): Boolean {
            return try {
                AppContextHolder.app.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: Exception) {
                false
            }
        }

        fun isWechatInstalled(): Boolean = isInstalled(WECHAT_PACKAGE)

        fun isQQInstalled(): Boolean = isInstalled(QQ_PACKAGE)

        private fun targetPackage(platform: String): String? {
            val name = platform.lowercase()
            val pkg = when {
                name.contains("weixin") || name.contains("wechat") -> WECHAT_PACKAGE
                name.contains("qq") || name.contains("qzone") -> QQ_PACKAGE
                name.contains("weibo") -> WEIBO_PACKAGE
                else -> null
            }
            return pkg?.takeIf { isInstalled(it) }
        }

        private fun send(activity: Activity, platform: String, intent: Intent) {
            targetPackage(platform)?.let { intent.setPackage(it) }
            try {
                activity.startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                Log.w("WelderexAppShareApi", "no app takes the share: $e")
            }
        }

        fun shareWebPage(
            platform: String,
            activity: Activity,
            title: String,
            url: String,
            description: String?,
            imageUrl: String?
        ) {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, listOf(title, description, url).filter { !it.isNullOrEmpty() }.joinToString("\n"))
            send(activity, platform, intent)
        }

        fun shareImage(platform: String, activity: Activity, bitmap: Bitmap?) {
            bitmap ?: return
            @Suppress("DEPRECATION")
            val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "share", null) ?: return
            val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            send(activity, platform, intent)
        }
    }
}
