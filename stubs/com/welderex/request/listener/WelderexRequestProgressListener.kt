// Stand-in for the maker's SDK interface com.welderex.request.listener.WelderexRequestProgressListener
// (not served by any registry): the progress callback of a download.
package com.welderex.request.listener

interface WelderexRequestProgressListener {
    fun onRequestProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
