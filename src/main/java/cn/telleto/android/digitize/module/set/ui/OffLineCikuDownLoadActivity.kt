/*
 * Lists the server's packages from CikuBaoViewModel's LiveData and downloads them through a
 * LexiconDownloadManager view model, with this activity as the download listener. loadPackages
 * shows the progress view and loads on the IO dispatcher, and the observer hides that view and
 * fills the inner adapter. Download callbacks store a per-package state text in the adapter. On
 * completion PinyinTokenizer.finishDownload and offLineInstall run, and the list is redrawn.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ActivityOfflineDownloadBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.CikuBaoViewModel
import welderex.hub.LexiconDownloadManager
import welderex.hub.PinyinTokenizer

/**
 * The offline dictionary packages (settings): the packages the server lists, each with its state;
 * tapping one downloads it and installs it ([offLineInstall]). A failed list load offers a reload.
 */
class OffLineCikuDownLoadActivity : BaseActivity(), LexiconDownloadManager.DownloadListener {

    private lateinit var binding: ActivityOfflineDownloadBinding
    private val packagesModel: CikuBaoViewModel by viewModels()
    /**
     * Like packagesModel, it comes from viewModels, so it survives a configuration change together
     * with its downloadJobs map.
     */
    private val downloadManager: LexiconDownloadManager by viewModels()
    private val adapter = PackageAdapter()

    fun getLexiconDownloadManager(): LexiconDownloadManager = downloadManager

    override fun getLayoutId(): Int = R.layout.activity_offline_download

    override fun initViews() {
        // Binds the view already placed in the content frame instead of inflating a new one.
        binding = ActivityOfflineDownloadBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.rvOfflineDownload.layoutManager = LinearLayoutManager(this)
        binding.rvOfflineDownload.adapter = adapter
        binding.layoutRefreshData.setOnClickListener { loadPackages() }
        packagesModel.packagesLiveData.observe(this) { list ->
            binding.rlLoadingProgress.visibility = View.GONE
            // app resources (with a dtype) are offered where they are used
            adapter.items = list.orEmpty().filter { it.dtype.isNullOrEmpty() && !it.packagename.isNullOrEmpty() }
            // The check is on the unfiltered list. A server list that filters down to nothing
            // shows an empty list and no reload row.
            binding.layoutRefreshData.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initData() = loadPackages()

    private fun loadPackages() {
        // Hides the reload row before each attempt so a retry never shows it together with the
        // progress view.
        binding.layoutRefreshData.visibility = View.GONE
        binding.rlLoadingProgress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) { packagesModel.loadBookData() }
    }

    private fun download(item: OffLinePackageInfo) {
        val name = item.packagename ?: return
        // A second tap is ignored while the job stored under the same durl is still active.
        if (downloadManager.downloadJobs[item.durl]?.isActive == true) return
        downloadManager.downloadOfflinePackage(this, true) {
            downloadManager.startDownload(this, name, item.durl.toString(), this, getString(R.string.ciku_downing), item.word)
        }
    }

    override fun onDownloadStart2(packageName: String?) = adapter.setState(packageName, getString(R.string.download_progress_text, "0%"))

    override fun onDownloadProgress(percent: Int, packageName: String?) =
        adapter.setState(packageName, getString(R.string.download_progress_text, "$percent%"))

    override fun onDownloadComplete2(packageName: String?) {
        // A callback without a package name has nothing to install or redraw.
        val name = packageName ?: return
        PinyinTokenizer.finishDownload(name)
        lifecycleScope.launch {
            offLineInstall(name)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDownloadFailed(packageName: String?, errorMessage: String) {
        WelderexAppUiApi.showToast(errorMessage)
        // A null state drops the entry, so the row goes back to its download label.
        adapter.setState(packageName, null)
    }

    private inner class PackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<OffLinePackageInfo> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /** package name → the download state shown instead of installed / download. */
        private val states = HashMap<String, String>()

        fun setState(packageName: String?, state: String?) {
            if (packageName == null) return
            if (state == null) states.remove(packageName) else states[packageName] = state
            // Every state change redraws the whole list, including each progress percent.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_offline_download, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val name = item.packagename!!
            // The installed flag is read on every bind, so a full redraw after offLineInstall is
            // enough to switch the row.
            val installed = PinyinTokenizer.isDownloaded(name)
            holder.itemView.findViewById<TextView>(R.id.tv_offline_name).text = item.word ?: name
            holder.itemView.findViewById<TextView>(R.id.tv_offline_summary).text = item.summary
            // A stored state shows only while the package is not installed. A row at 40% shows the
            // progress text, and once installed it shows the installed label whatever state is
            // left.
            holder.itemView.findViewById<TextView>(R.id.tv_offline_state).text = states[name].takeIf { !installed }
                ?: getString(if (installed) R.string.offline_package_installed else R.string.download_now)
            holder.itemView.setOnClickListener { if (!installed) download(item) }
        }
    }
}
