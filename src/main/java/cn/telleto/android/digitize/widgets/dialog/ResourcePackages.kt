package cn.telleto.android.digitize.widgets.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.welderex.framework.api.WelderexAppLexiconApi

/** Downloadable resource packages (lexicons, OCR trained data …). */
object WelderexPackageMgrApi {
    /** Whether the package [packageName] is downloaded and installed. */
    fun isPackageInstalled(packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && WelderexAppLexiconApi.isLexiconHasInstall(packageName)
}

/** Kinds of resource package ("extra_package_type"). */
object PackageType {
    /** OCR trained data (e.g. fra.traineddata). */
    const val TRAINING = 7
}

/**
 * Shows an installed resource package (its name and version). The package readers are not part
 * of this build, so the page only names the package.
 */
class ReadManuscriptActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.gravity = Gravity.CENTER
        text.text = "${intent.getStringExtra(EXTRA_NAME) ?: ""} ${intent.getStringExtra(EXTRA_VERSION) ?: ""}".trim()
        setContentView(text)
    }

    companion object {
        private const val EXTRA_NAME = "extra_package_name"
        private const val EXTRA_VERSION = "extra_package_ver"

        fun showManuscript(context: Context?, packageName: String?, version: String?) {
            context ?: return
            val intent = Intent(context, ReadManuscriptActivity::class.java)
            intent.putExtra(EXTRA_NAME, packageName)
            intent.putExtra(EXTRA_VERSION, version)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
