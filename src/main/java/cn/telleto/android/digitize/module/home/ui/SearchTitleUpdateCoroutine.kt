/*
 * Makes the dictionary-name view visible and sets its text. It uses the home index title string
 * when dictType is 301, and otherwise the given title, which may be null.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

suspend fun SearchEnglishTabPadFragment.updateSearchTitle(title: String?) {
    (findCachedViewById(R.id.tv_index_dictionary_name) as TextView).visibility = View.VISIBLE
    // The view is looked up again in each branch, so both branches act on the same TextView.
    if (dictType == 301) {
        (findCachedViewById(R.id.tv_index_dictionary_name) as TextView)
            .setText(getString(R.string.home_index_title))
    } else {
        (findCachedViewById(R.id.tv_index_dictionary_name) as TextView)
            .setText(title)
    }
}
