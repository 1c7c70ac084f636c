/*
 * Passes an activity result to the Weibo API so WeiboShareManager's share callback gets the
 * outcome. The request and result codes are ignored.
 */
package welderex.hub

import android.content.Intent

import com.sina.weibo.sdk.openapi.IWBAPI

internal class WeiboShareResponder(
    private val api: IWBAPI
) : Function3<Int, Int, Intent?, Unit> {
    override operator fun invoke(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        api.doResultIntent(data, WeiboShareManager.shareCallback)
    }
}
