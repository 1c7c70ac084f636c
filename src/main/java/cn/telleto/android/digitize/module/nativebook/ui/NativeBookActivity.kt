/*
 * Hosts a reading screen built from a drawer that holds a contents fragment on the left and the
 * page fragment in the main container. Intent extras give a book uid and a 1-based start page.
 * These are passed to a new page fragment or, for a later intent, applied to the existing one.
 * Book data loads on the IO dispatcher at start and again each time common data sync reports
 * success. The drawer is locked against swipes, so it opens only through setDrawerOpen; on opening
 * it reloads marks and highlights the contents entry for the visible page, and Back closes it
 * first.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.receiver.BootBroadcastReceiver
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.BindingConfig
import welderex.hub.NativeBookViewModel
import welderex.hub.TagCounter
import welderex.hub.UserTagDao
import kotlinx.android.synthetic.main.activity_native_book.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeBookActivity : BaseBindingActivity() {
    private var pageIndex = 0
    private var bookUid: String? = null

    var indexFragment: NativeBookIndexFragment? = null
    var bookFragment: NativeBookFragment? = null

    /**
     * Evaluated once when the activity is constructed, for the user logged in at that moment; it
     * only decides whether loadInitialData records the tag count.
     */
    private val loggedIn = UserTagDao.hasUserTag(14, 0, WelderexAppAccountApi.getCurrentLoginUserUid())

    override fun loadInitialData() {
        if (loggedIn) TagCounter.record(14, 0)
        // Loading runs off the main thread in the view model's scope, so it is cancelled with the
        // view model rather than with the activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadBookData()
        }
    }

    override fun initViews() {
        observeCommonDataSync { synced ->
            if (synced) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadBookData()
                }
            }
        }
        WelderexAppUiApi.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.font_434343))

        // Runs before the fragments exist, so on first start it only fills pageIndex and bookUid,
        // which the new page fragment's arguments then read.
        handleIntent(intent)
        if (indexFragment == null) {
            indexFragment = NativeBookIndexFragment().apply {
                arguments = Bundle()
            }
        }
        replaceFragment(R.id.layout_left, indexFragment)
        if (bookFragment == null) {
            // Arguments are attached only for a positive start page; with page 0 the fragment is
            // created without any.
            bookFragment = if (pageIndex > 0) {
                NativeBookFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_data_uwid", bookUid)
                        putInt("extra_data_page", pageIndex)
                    }
                }
            } else {
                NativeBookFragment()
            }
        }
        replaceFragment(R.id.container, bookFragment)

        // Locked closed blocks the edge swipe, while openDrawer and closeDrawer still work from
        // code.
        view_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        view_drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                indexFragment?.let { indexFragment ->
                    indexFragment.markFragment?.loadData()
                    indexFragment.directoryFragment?.let {
                        // The pager's zero-based item plus one gives the 1-based page compared
                        // with absNo; without a page fragment, page 1 is used.
                        val pageSize = (indexFragment.activity as NativeBookActivity).bookFragment?.let { fragment ->
                            fragment.view!!.findViewById<ViewPager2>(R.id.view_pager).currentItem + 1
                        } ?: 1
                        // With no directory entries the listener returns and nothing is selected.
                        if (it.pages.isNullOrEmpty()) return
                        val size = it.pages!!.size
                        // Entries are scanned in list order for the one covering the page. With
                        // absNo 1, 18, 40 and page 25, entry 40 is the first past it, so index 1
                        // is selected. If the first entry is already past the page, -1 is passed.
                        // A page beyond every entry selects the last entry.
                        for (i in 0 until size) {
                            val directory = it.pages!![i].absNo!!.toInt()
                            if (pageSize < directory) {
                                it.selectPage(i - 1, true)
                                return
                            } else if (pageSize == directory) {
                                it.selectPage(i, true)
                                return
                            }
                        }
                        it.selectPage(size - 1, true)
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }
        })
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_native_book, viewModel)
    }

    /**
     * Created on first access through the base activity; initViews and loadInitialData both reach
     * it through this property.
     */
    val viewModel by lazy {
        getViewModel(NativeBookViewModel::class.java)
    }

    private fun handleIntent(intent: Intent) {
        // A missing extra yields -1, which is clamped to 0, meaning no start page was asked for.
        pageIndex = intent.getIntExtra("extra_data_page", -1)
        if (pageIndex < 0) pageIndex = 0
        bookUid = intent.getStringExtra("extra_data_uwid")
        val fragmentBookUid = bookUid
        var bookFragment = bookFragment
        // Only an already created fragment with a positive page is moved, which is the onNewIntent
        // path. The page becomes a zero-based pager item, so page 5 selects item 4, and only once
        // the fragment reports more than zero pages.
        if (bookFragment != null && pageIndex > 0) {
            bookFragment.bookUwid = fragmentBookUid
            bookFragment.startPage = pageIndex
            val totalPages = bookFragment.totalPages
            if (totalPages > 0) {
                val currentPage = pageIndex - 1
                if (currentPage >= 0) {
                    bookFragment.setCurrentPage(currentPage)
                    bookFragment.adapter?.notifyItemChanged(currentPage)
                }
            }
        }
    }

    /**
     * Closing is skipped when the drawer is already shut.
     */
    fun setDrawerOpen(open: Boolean) {
        if (open) {
            view_drawer.openDrawer(layout_left)
        } else if (view_drawer.isDrawerOpen(layout_left)) {
            view_drawer.closeDrawer(layout_left)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open drawer and consumes the key; otherwise default handling runs, which
        // may finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && view_drawer.isDrawerOpen(layout_left)) {
            setDrawerOpen(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }


    inner class BatteryBroadcastReciver : BootBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                throw NullPointerException()
            }
        }
    }

    companion object{
        const val defaultIndex = 0
    }
}
