package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AnalyticsTracker
import welderex.hub.ClickRouter
import welderex.hub.PageClickListener
import welderex.hub.RoutedClickListener
import kotlin.reflect.KProperty

/**
 * The paste board: a text area (filled from extra "extra_content", else from the clipboard) whose
 * text can be copied back to the clipboard and taken to a web page: the copy-and-open button
 * (ClickRouter 3) copies it and opens [url]; the history button (RoutedClickListener 5) copies it
 * and picks a page from the browser history (result 201 sets [url]); back (PageClickListener 4)
 * reports the action and closes.
 */
class ClipBoardWebActivity : BaseActivity() {

    /** The page the text is taken to: extra "extra_url", or the one picked from the history. */
    var url: String? = null

    val clipboardManager: ClipboardManager?
        get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    /** The text of the paste board. */
    val content: String
        get() = findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString()

    override fun getLayoutId(): Int = R.layout.activity_clip_board_web

    override fun initView() {
        super.initView()
        url = intent.getStringExtra("extra_url")
        // The page the text came from goes into the browser history.
        url?.let { WebBrowserHistoryActivity.add(this, it) }
        val text = intent.getStringExtra("extra_content")
            ?: clipboardManager?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()
            ?: ""
        findViewById<EditText>(R.id.et_paste_board_inputarea).setText(text)
        showUrl()
        findViewById<TextView>(R.id.tv_paste_board_copy_open).setOnClickListener(ClickRouter(this, 3))
        findViewById<TextView>(R.id.tv_paste_board_history).setOnClickListener(RoutedClickListener(this, 5))
        findViewById<TextView>(R.id.tv_paste_board_back).setOnClickListener(PageClickListener(this, 4))
    }

    private fun showUrl() {
        findViewById<TextView>(R.id.tv_paste_board_url).text = url ?: ""
    }

    /** Reports [eventCode] to the usage statistics. */
    fun trackEvent(eventCode: Int) {
        AnalyticsTracker.instance.trackEvent(eventCode.toString())
    }

    /** Reports [eventCode] and closes the page. */
    fun performAction(eventCode: Int) {
        trackEvent(eventCode)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("extra_url")?.let {
                url = it
                showUrl()
            }
        }
    }

    companion object {
        /** This page keeps no delegated properties. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = arrayOf()
    }
}
