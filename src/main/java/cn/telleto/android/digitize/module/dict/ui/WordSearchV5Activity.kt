package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The V5 search screen: a navigation host (nav_word_search_v5) that opens on the search history
 * page and moves to the word index page by its action.
 */
class WordSearchV5Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_word_v5_search)
    }

    /** Follows the navigation action [actionId] of the current page. */
    fun navigateFragment(actionId: Int) {
        val host = supportFragmentManager.findFragmentById(R.id.nav_search_host) as NavHostFragment
        host.navController.navigate(actionId)
    }
}
