/*
 * Builds three broadcast action strings that embed the app's atypeId. Each one is computed once,
 * when the object is first initialized.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object ReceiverActions {
    val favoriteReceiverAction =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.favorite.data.receiver"

    val syncStartReceiverAction =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.start.data.receiver"

    val syncCommonReceiverAction =
        "cn.dict.android.digitize.${WelderexAppEnvApi.atypeId}.sync.common.data.receiver"
}
