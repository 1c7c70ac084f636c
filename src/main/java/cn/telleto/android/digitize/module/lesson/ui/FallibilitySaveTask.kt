/*
 * Downloads the bytes at url and stores them under the fragment's book id and key; a null book id
 * or key throws.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.repo.network.NetworkApi

import welderex.hub.AudioCache

fun FallibilitySaveTask(fragment: FallibilityGameFragment, key: String?, url: String? ) {
    AudioCache.store(
        fragment.bookId!!, key!!, NetworkApi.helper.downloadBytes(url)
    )
}
