package cn.telleto.android.digitize.widgets

import android.content.Context
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

/**
 * Web view of the word/appendix pages: the page's scripts reach [jsInterface], page events and
 * resource requests go to [listener].
 */
open class WordPageWebView(
    context: Context?,
    jsInterface: Any?,
    listener: OnWelderexWebLoadListener?
) : WelderexWebView(context, jsInterface, listener)
