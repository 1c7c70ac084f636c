// Stand-in for the maker's SDK interface com.welderex.web.listener.OnWelderexWebLoadListener
// (not served by any registry): the page callbacks WelderexWebView hands to its owner. Written
// in Java so owners may declare the url parameter nullable or not, as the project's files do.
package com.welderex.web.listener;

import java.io.InputStream;

public interface OnWelderexWebLoadListener {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgressChanged(int progress);

    /** Data for a request the page makes, or null to let the web view load it itself. */
    InputStream onRequest(String url);

    void onScaleChanged(float oldScale, float newScale);

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
