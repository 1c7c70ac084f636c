// Stand-in for com.sina.weibo.sdk.openapi.IWBAPI of the Weibo SDK (not served by any registry):
// hands a share activity's result to the share callback.
package com.sina.weibo.sdk.openapi;

import android.content.Intent;

import com.sina.weibo.sdk.share.WbShareCallback;

public interface IWBAPI {
    void doResultIntent(Intent data, WbShareCallback callback);
}
