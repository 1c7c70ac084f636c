package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/**
 * Shows an explanation a lesson page handed over ("arg_data"): the "content" of its JSON, or the
 * text itself when it is not such an object, as an HTML page.
 */
class DetailExplainWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getStringExtra("arg_data").orEmpty()
        val html = try {
            JSONObject(data).optString("content").ifEmpty { data }
        } catch (e: Exception) {
            data
        }
        val webView = WebView(this)
        setContentView(webView)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
