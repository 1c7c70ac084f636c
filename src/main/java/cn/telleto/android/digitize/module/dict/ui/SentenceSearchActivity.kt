/*
 * Hosts the sentence search screen. SentenceSearchHomeFragment is created once, from the keyword
 * in the launching intent. Later intents write their keyword into that fragment's search field
 * instead of creating a new one. Authority and data-sync events refresh the suggestion and default
 * fragments' bridges.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.WindowManager
import android.widget.EditText
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

class SentenceSearchActivity : BaseActivity() {

    var homeFragment: SentenceSearchHomeFragment? = null

    /**
     * 设置页面对应的内容区域
     *
     * @return 返回页面对应layout文件
     */
    override fun getLayoutId(): Int {
        // searchMode is set here, while the layout id is being requested. A nonzero
        // extra_search_type keeps the soft keyboard hidden.
        searchMode = 1

        val intValue = intent.getIntExtra("extra_search_type", 0)
        if (intValue != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return R.layout.activity_fragment_content
    }

    override fun initData() {
        handleIntent(intent)

        // The safe calls make this a no-op while any fragment or bridge in the chain is still
        // null.
        observeAuthority {
            homeFragment?.suggestionFragment?.suggestJsInterface?.requestAuthorityState()
        }

        observeCommonDataSync {
            homeFragment?.defaultFragment?.suggestJsInterface?.refreshLocalData()
        }

        pageId = "app_41_" + getString(R.string.title_fulu_fyjk)
    }

    override fun initListeners() {
    }

    /**
     * A missing extra becomes an empty keyword. Example: for "abc" on an existing fragment, the
     * field shows abc and the cursor is placed at 3.
     */
    private fun handleIntent(intent: Intent?){
        if (intent == null) return
        val keyword = intent.getStringExtra("extra_search_key") ?: ""
        val fragment = homeFragment
        if (fragment == null) {
            homeFragment = SentenceSearchHomeFragment.Factory
                .newInstance(keyword)
            replaceFragment(R.id.fragment_container, homeFragment!!)
        } else {
            fragment.requireView().findViewById<EditText>(R.id.search_view).setText(keyword)
            fragment.requireView().findViewById<EditText>(R.id.search_view).setSelection(keyword.length)
        }
    }


    /**
     * Runs the same path as the first launch, so a new intent updates the existing fragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

}
