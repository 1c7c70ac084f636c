/*
 * Runs the download of one package from a dialog and tracks it. onCreate reads the description and
 * package details from the arguments. initView makes this fragment the listener of the
 * LexiconDownloadManager view model and registers that manager's DownloadActionReceiver with
 * LocalBroadcastManager; onDestroyView unregisters it. The listener callbacks act only on events
 * whose id equals packageName, showing failures and progress on the start button. On completion
 * the dialog moves trained data into place, runs onCompleteCallback and dismisses, postponing the
 * dismiss to onResume when the state is already saved.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LexiconDownloadManager
import welderex.hub.TrainedDataPathProvider
import welderex.hub.Triple
import java.io.File

class DialogResourceDownload : BaseDialogFragment(), LexiconDownloadManager.DownloadListener {

    companion object {
        private val logTag by lazy { "DialogResourceDownload" }
        const val defaultCode: Int = 0
    }

    private var description: String? = null
    private var packageName: String? = null
    private var packageType: Int? = null
    private var packageVersion: String? = null

    /**
     * Set when completion arrives after the state was saved, so that onResume dismisses the dialog
     * instead.
     */
    private var pendingDismiss = false

    /**
     * Called once the download of this dialog's packageName completes, after any trained-data move
     * and before the dialog closes.
     */
    var onCompleteCallback: (() -> Unit)? = null

    /**
     * viewModels() scopes the manager to this fragment, so it can outlive a view, which is why
     * onDestroyView clears the receiver it holds.
     */
    private val viewModel: LexiconDownloadManager by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            description = requireArguments().getString("extra_description")
            packageName = requireArguments().getString("extra_package_name")
            // getInt returns 0 for a missing key, so packageType is never null once arguments
            // exist.
            packageType = requireArguments().getInt("extra_package_type")
            packageVersion = requireArguments().getString("extra_package_ver")
        }

        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_dialog_resource_download
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initView() {
        viewModel.listener = this

        getContentView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener { dismiss() }

        // An installed package either shows the sync toast (training type) or opens the
        // manuscript. A package that is not installed starts the download, with a null name passed
        // as the text "null".
        getContentView().findViewById<Button>(R.id.tv_start).setOnClickListener {
            if (WelderexPackageMgrApi.isPackageInstalled(packageName)) {
                if (packageType == PackageType.TRAINING) {
                    WelderexAppUiApi.showToast(getString(R.string.sync_in_progress))
                } else {
                    ReadManuscriptActivity.showManuscript(context, packageName, packageVersion)
                }
            } else {
                viewModel.startDownload(context, packageName.toString())
            }
        }

        description?.apply {
            getContentView().findViewById<TextView>(R.id.tv_message).setText(this)
        }

        // Listen for lexicon download broadcasts while the dialog is shown
        val manager = viewModel
        val currentContext = context
        WelderexLogApi.error(LexiconDownloadManager.logTag, "registerDownloadListener() context:$currentContext")
        // Registering only while the manager holds no receiver keeps a second initView from adding
        // the same listener twice.
        if (currentContext != null && manager.downloadReceiver == null) {
            manager.downloadReceiver = manager.DownloadActionReceiver()
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.pro.download_ciku")
            filter.addDataScheme("package")
            LocalBroadcastManager.getInstance(currentContext).registerReceiver(manager.downloadReceiver!!, filter)
        }
    }

    override fun onResume() {
        super.onResume()

        // The pendingDismiss case from onDownloadComplete2, finished once the fragment can commit
        // transactions again.
        if (!isStateSaved && pendingDismiss) {
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        WelderexLogApi.error(getLogTag(), "onDestroyView()")

        val manager = viewModel
        val currentContext = context
        WelderexLogApi.error(LexiconDownloadManager.logTag, "unregisterDownloadListener() context:$currentContext")
        // Clearing the reference after unregistering lets the next initView register a fresh
        // receiver.
        if (currentContext != null) {
            if (manager.downloadReceiver != null) {
                LocalBroadcastManager.getInstance(currentContext).unregisterReceiver(manager.downloadReceiver!!)
            }
            manager.downloadReceiver = null
        }
    }

    override fun onDownloadFailed(intent: String?, msg: String) {
        // Events with an empty id, an empty packageName, or an id failing the equals check against
        // packageName are ignored. Progress and completion use the same guard.
        if (intent == null || intent.length == 0 || packageName == null || packageName!!.length == 0 || !intent.equals(packageName.toString(), false)) {
            return
        }

        // The start button goes back to the download-now text so the user can retry.
        WelderexAppUiApi.showToast(msg)
        getContentView().findViewById<Button>(R.id.tv_start).text = getString(R.string.download_now)
    }

    override fun onDownloadStart2(intent: String?) {

    }

    override fun onDownloadProgress(intent: Int, msg: String?) {
        if (msg == null || msg.length == 0 || packageName == null || packageName!!.length == 0 || !msg.equals(packageName.toString(), false)) {
            return
        }

        // The progress value is capped for display, so 130 shows as 100 while 45 shows as 45.
        getContentView().findViewById<Button>(R.id.tv_start).text = getString(R.string.download_progress_text, if (intent > 100) 100 else intent)
    }

    override fun onDownloadComplete2(intent: String?) {
        if (intent == null || intent.length == 0) {
            return
        }

        if (packageName != null && packageName!!.length != 0 && intent.equals(packageName.toString(), false)) {
            getContentView().findViewById<Button>(R.id.tv_start).text = getString(R.string.download_progress_text, 0)
            // the downloaded trained data goes where the text recognition reads it
            if (packageType == PackageType.TRAINING) File(WelderexAppFileApi.getFileStoragePath("download/") + packageName).renameTo(File(TrainedDataPathProvider()))

            // The rename above runs first, so the callback sees the trained data already at its
            // target path.
            onCompleteCallback?.invoke()

            // DialogFragment.dismiss commits a fragment transaction, which throws
            // IllegalStateException after the state is saved, so the dismiss is deferred instead.
            if (!isStateSaved) {
                dismiss()
            } else {
                pendingDismiss = true
            }
        }
    }
}
