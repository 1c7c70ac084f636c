package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The V5 word index screen: a navigation host (nav_word_index_v5) that opens on the index list
 * and moves to the bookmarks and category pages. "extra_type" names the index.
 */
class WordIndexV5Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index_v5)
    }
}
