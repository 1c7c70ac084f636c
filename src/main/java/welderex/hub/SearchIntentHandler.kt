/*
 * Fills WordSearchActivity's search box from its launch intent. A non-empty extra_search_key goes
 * straight into the box with the cursor at the end. Otherwise extra_translation_id selects a saved
 * translation, whose text is set as searchText and in the box. A coroutine in the activity's scope
 * then runs the translation.
 */
package welderex.hub

import android.content.Intent
import android.widget.EditText
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import kotlinx.coroutines.launch

internal class SearchIntentHandler(
    private val intent: Intent?,
    private val activity: WordSearchActivity,
) {

    fun handle() {
        intent?.also {
            val key = it.getStringExtra("extra_search_key")
            if (key.isNullOrEmpty()) {
                // A missing or non-numeric id becomes -1 and is passed to the lookup unchanged;
                // when the lookup returns null the screen is left as it was.
                val tid = it.getStringExtra("extra_translation_id")?.toIntOrNull() ?: -1
                TranslationDbAccess
                    .getTranslationHistory(tid)
                    ?.apply {
                        activity.searchText = text
                        activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view).setText(text)
                        activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view).setSelection(activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view).length())
                        activity.launch { welderex.hub.translateCoroutine(activity, this@apply) }
                    }
            } else {
                activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view).setText(key)
                activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view)
                    .setSelection(activity.findViewById<EditText>(cn.telleto.android.digitize.wys_modern_russian.R.id.search_view).text.length)
            }
        }

    }

}
