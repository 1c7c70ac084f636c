package welderex.hub

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.player.AppAudioPlayer
import com.welderex.framework.api.WelderexAppEnvApi

/*
 * What the lesson/word web pages ask of their page models: word cards, the purchase check of a
 * paid feature, and playing a word's sound.
 */

/** The word card of [uwid]. */
fun ViewModel.findWordAny(uwid: String?): DictWord? = DictEntryReader.word(uwid)

/**
 * Whether the feature [typeCode] may be used for [key]: with membership, or while today's free
 * uses last. Otherwise, when [host] is a screen, the purchase dialog opens there ([onClosed] runs
 * when it closes); the answer is false.
 */
fun ViewModel.checkPurchase(host: Any?, typeCode: Int, key: String, onClosed: (() -> Unit)?): Boolean {
    if (DailyFreeQuota.isAuthorized(WelderexAppEnvApi.appMembershipGrant, true)) return true
    if (DailyFreeQuota.hasFreeTrialLeft(typeCode, key, null)) return true
    val dialog = ClipboardHelper.showPurchaseDefault(host as? FragmentActivity, typeCode)
    if (onClosed != null) dialog?.dismissCallback = onClosed
    return false
}

private val pagePlayer by lazy { AppAudioPlayer() }

/** Plays the sound file at [path]; [callback] hears start, end and failure. */
fun ViewModel.playFromPath(host: Any?, callback: AudioCallback?, path: String?) {
    pagePlayer.onPlayEnd = { completed -> if (completed) callback?.onAudioEnd() else callback?.onAudioError() }
    callback?.onAudioStart()
    pagePlayer.play(2, path)
}

/** Plays the stored pronunciation of [uwid] ([symbol]: which reading; the stored file has one). */
fun ViewModel.playWordPronunciations(scope: Any?, callback: AudioCallback?, uwid: String?, symbol: String?) {
    val path = AudioStore.getLocalAudioPath(uwid)
    if (!AudioStore.isFileExists(path)) {
        callback?.onAudioError()
        return
    }
    playFromPath(scope, callback, path)
}
