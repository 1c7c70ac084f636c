/*
 * Hosts the lookup-history screen, swapping a history list fragment and its edit fragment in the
 * same container. Each fragment is created on its first show and kept in a field, so later
 * switches reuse the same instance. onResume asks the list to reload whenever the screen returns
 * to the foreground.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseImmerseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AppViewModelFactory
import welderex.hub.WordSearchCacheViewModel

/**
 * 查词历史Activity
 */
class LookupHistoryActivity : BaseImmerseActivity() {

    private val viewCache = mutableMapOf<Int, View>()
    var lookupEnglishFragment: LookupEnglishHistoryFragment? = null
    private var lookupEnglishEditFragment: LookupEnglishHistoryEditFragment? = null
    private val wordSearchCacheViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(WordSearchCacheViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_search_history_layout

    override fun initData() {
        intent?.getStringExtra("extra_gtype")
    }

    override fun initContent() {
        showEnglishFragment()
    }


    fun showEnglishFragment() {
        // The list is built once; later calls switch back to the same instance.
        if (lookupEnglishFragment == null)
            lookupEnglishFragment = LookupEnglishHistoryFragment()
        switchFragment(R.id.content_fl, lookupEnglishFragment!!, false)
    }

    /** The list's select-and-delete page (its Cancel shows the list again). */
    fun showEditFragment() {
        if (lookupEnglishEditFragment == null)
            lookupEnglishEditFragment = LookupEnglishHistoryEditFragment()
        switchFragment(R.id.content_fl, lookupEnglishEditFragment!!, false)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until the list fragment has been created.
        lookupEnglishFragment?.reloadData()
    }

    /**
     * Only non-null results are cached, so a missing id is searched again on each call. Nothing in
     * this class clears the map, so cached views stay held for the activity's life.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
