/*
 * Opens the school-book review navigation graph directly at the units list for the book whose root
 * id arrives in the launching intent.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.SchoolBookViewModel

class UnitListActivity : BaseVmDbActivity<SchoolBookViewModel, ActivitySchoolBooksBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_school_books
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    override fun initNavGraph() {
        // A missing extra yields a null root id. Unit-list mode and the root id are stored on the
        // view model before the graph is assigned, so both are in place when the start destination
        // is created.
        val bookId = intent.getStringExtra("extra_book_rootid")
        getViewModel().unitListMode = true
        val host = supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        val nav: NavGraph = host.navController.navInflater.inflate(R.navigation.nav_school_book_review)
        getViewModel().bookRootId = bookId
        nav.setStartDestination(R.id.schoolBookUnitsFragment)

        (supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment).navController.graph = nav

        pageName = "app_41_" + getString(R.string.home_memorize_title)
    }
}
