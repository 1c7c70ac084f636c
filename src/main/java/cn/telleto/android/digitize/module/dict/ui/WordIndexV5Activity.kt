package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The V5 word index screen: a navigation host (nav_word_index_v5) that opens on the index list
 * and moves to the bookmarks and category pages. "extra_type" names the index.
 */
class WordIndexV5Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The index list keeps its own view model; it loads the index its keyword names.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is WordIndexV5ListFragment && f.viewModel.keyword.value == null) {
                    f.viewModel.keyword.value = intent.getStringExtra("extra_type")
                }
            }
        }, true)
        setContentView(R.layout.activity_index_v5)
    }
}
