package welderex.hub

import android.widget.EditText
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/** Puts recognized text into the search box of [activity], which then searches it. */
class HandWritingCallback(private val activity: WordSearchActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        val searchView = activity.findViewById<EditText>(R.id.search_view)
        searchView.setText(text)
        searchView.setSelection(searchView.text.length)
    }
}
