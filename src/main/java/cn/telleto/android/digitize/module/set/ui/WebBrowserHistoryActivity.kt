/*
 * Keeps the history as one newline-joined string in a private shared-preferences file. history
 * splits it back into a list and add rewrites it, so this screen and the paste board that calls
 * add work on the same stored list. The screen shows the list in a plain ListView, and shows an
 * empty-state text when nothing is stored.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The web pages visited from the paste board, newest first. Picking one returns it to the caller
 * as extra "extra_url" (RESULT_OK).
 */
class WebBrowserHistoryActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_browser_history

    override fun initView() {
        super.initView()
        val urls = history(this)
        findViewById<TextView>(R.id.tv_web_history_empty).visibility =
            if (urls.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        findViewById<ListView>(R.id.lv_web_history).apply {
            adapter = ArrayAdapter(this@WebBrowserHistoryActivity, android.R.layout.simple_list_item_1, urls)
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_url", urls[position]))
                finish()
            }
        }
    }

    companion object {
        private const val STORE = "web_browser_history"
        private const val KEY = "urls"
        private const val MAX = 50

        /** The visited pages, newest first. */
        fun history(context: Context): List<String> =
            context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(KEY, "")
                .orEmpty().split('\n').filter { it.isNotEmpty() }

        /** Records a visit to [url], moving it to the front. */
        fun add(context: Context, url: String) {
            // An empty URL is not stored, and history would drop an empty entry anyway.
            if (url.isEmpty()) return
            // Removes any earlier copy before putting the URL first, then keeps at most 50
            // entries. For example, visiting B with A, B, C stored gives B, A, C.
            val list = (listOf(url) + history(context).filter { it != url }).take(MAX)
            context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putString(KEY, list.joinToString("\n")).apply()
        }
    }
}
