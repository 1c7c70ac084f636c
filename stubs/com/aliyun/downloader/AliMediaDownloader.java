// Stand-in for the Aliyun player SDK (com.aliyun.player / com.aliyun.downloader, not served by any registry): the downloader's
// error listener type.
package com.aliyun.downloader;

import com.aliyun.player.bean.ErrorInfo;

public interface AliMediaDownloader {
    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }
}
