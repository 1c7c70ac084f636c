/*
 * Hosts a two-pane pad layout, with the discrimination list fragment on the left and a web content
 * page on the right. Both panes are loaded in setupTitle. The activity's FuluContentViewModel
 * comes from ViewModelProvider(this), which is the same instance the fragment gets through
 * activityViewModels. URLs posted to urlLiveData are therefore forwarded by the observer to the
 * right-pane fragment.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClickActionDispatcher
import welderex.hub.ClickActionListener
import welderex.hub.ClickDispatcher
import welderex.hub.DataBindingConfig
import welderex.hub.FuluContentViewModel
import kotlinx.android.synthetic.main.activity_pad_word_discrimination.*

internal class DiscriminationListPadActivity : BaseBindingActivity() {
    override fun setupTitle() {
        // The title is posted to the view model and also used to build pageTitle. For example, a
        // title T gives "app_41_T".
        val title = getString(R.string.title_dcbw)
        viewModel.titleLiveData.postValue(title)
        loadFragment(R.id.fl_main_left_content, discriminationFragment.value)
        loadFragment(R.id.fl_main_right_content, webFragment.value)
        pageTitle = "app_41_$title"
    }
    // The apply block runs once, on first access, and sets pendingKey and loads module "140" on
    // whichever instance the store returns.
    private val viewModel by lazy {
        ViewModelProvider(this)[FuluContentViewModel::class.java].apply {
            pendingKey = "140"
            loadModule("140")
        }
    }

    private val contentId: String = "539951291"
    // Wrapped in lazy, so loadFragment and the URL observer both reach the same fragment instance.
    val discriminationFragment = lazy { DiscriminationListFragment().apply { arguments = Bundle().apply {
        putString("extra_fulu_key", "140")
    } } }
    val webFragment=lazy { FuluContentPageWebFragment.newInstance(contentId, null) }

    override fun bindListeners() {
        iv_back.setOnClickListener(ClickActionDispatcher(this, 4))
        iv_fulu_detail.setOnClickListener(ClickDispatcher(this, 6))
        iv_fulu_share.setOnClickListener(ClickActionListener(this, 5))

        viewModel.urlLiveData.observe(this) {
            // Each emitted URL is recorded in the view model and loaded into the right pane, with
            // autoUwid cleared.
            viewModel.updateUwid(it)
            webFragment.value.run {
                uwid = it
                autoUwid = null
                contentViewModel.loadContent(it, null)
            }
        }
    }

    override fun getBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.activity_pad_word_discrimination, viewModel)
    }

    companion object {
        /** Read (unused) by ClickActionDispatcher's back branch. */
        const val DEFAULT_ZERO = 0
    }
}
