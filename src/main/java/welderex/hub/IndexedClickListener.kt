package welderex.hub

import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * A click listener shared by pages, dispatched by [kind]: 1 is the refresh button of the web
 * search page, which shows the progress layout and reloads the page.
 */
class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as NetSearchActivity).run {
                findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
                findViewById<WebView>(R.id.net_webview).reload()
            }
        }
    }
}
