package cn.telleto.android.digitize.widgets

import android.annotation.SuppressLint
import android.content.Context
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

/**
 * The web view of a word page: the page's JavaScript bridge is [jsInterface], and page events and
 * resource requests go to [loadListener] (the page serves its files from the dictionary).
 */
@SuppressLint("ViewConstructor")
open class WordPageWebView(
    context: Context,
    jsInterface: Any?,
    loadListener: OnWelderexWebLoadListener?
) : WelderexWebView(context, jsInterface, loadListener)
