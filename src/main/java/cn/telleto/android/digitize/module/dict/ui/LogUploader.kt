/*
 * Downloads bytes for the content value through the network helper and saves them in the audio
 * cache under the tag.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.network.NetworkApi
import welderex.hub.AudioCache

class LogUploader(
    val tag: String,
    val content: String
) {
    fun upload() {
        val bytes = NetworkApi.helper.downloadBytes(content)
        AudioCache.save("8215", tag, bytes)
    }
}
