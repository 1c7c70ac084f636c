/*
 * Hosts the navigation graph for choosing homework sources and ties the toolbar to its navigation
 * controller. The source home fragment is the only top-level destination, and pressing up there
 * finishes the activity instead of navigating.
 */
package cn.telleto.android.digitize.module.dictation.ui

import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import cn.telleto.android.digitize.databinding.ActivityDictationHomeSourceBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.DimenUtils
import welderex.hub.DictationWorkSourceViewModel

class HomeworkSourceActivity : BaseVmDbActivity<DictationWorkSourceViewModel, ActivityDictationHomeSourceBinding>() {
  lateinit var appBarConfiguration : AppBarConfiguration

  override fun initViews() {
    DimenUtils.converter.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_color))
    setSupportActionBar(mDataBinding.toolbarSources)
    appBarConfiguration = AppBarConfiguration.Builder(R.id.dictationSourceHomeFragment).build()
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    // On every destination change the up arrow is shown with the app's back icon. This includes
    // the top-level fragment, so that screen can also be left by pressing up.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_common_back)
    }
  }

  override fun loadData() {}

  override fun observeViewModel() {}

  override fun getLayoutId(): Int {
    return R.layout.activity_dictation_home_source
  }

  /**
   * Looked up from the host fragment on each access, so it can only be read once the layout
   * holding nav_sources_host is in place.
   */
  val navController: NavController
    get() {
      val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_sources_host) as NavHostFragment
      return navHostFragment.navController
    }

  override fun onSupportNavigateUp(): Boolean {
    if (navController.currentDestination != null) {
      // At the start destination, up closes the page. Anywhere else, navigateUp moves back within
      // the graph.
      if (navController.currentDestination!!.id == R.id.dictationSourceHomeFragment) {
        finishPage()
        return true
      }
    }
    return NavigationUI.navigateUp(navController, appBarConfiguration)
  }
}
