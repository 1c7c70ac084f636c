package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.framework.api.WelderexAppUiApi
import org.json.JSONObject
import welderex.hub.AudioAssets
import welderex.hub.ClipboardHelper

/*
 * Work the word page's bridge (WordPageJsInterface) starts on its host screen's scope.
 */

/**
 * The page asks to evaluate the reader's pronunciation of [uwid]: the recorder opens; no
 * evaluation engine is part of this build, so when recording stops the page's [callback] gets
 * state 0 (no score).
 */
fun beginEvaluatingTask(bji: WordPageJsInterface, uwid: String, callback: String) {
    val dialog = ClipboardHelper.showVoiceRecorder(bji.context as? BaseActivity) ?: return
    bji.voiceRecoderDialog = dialog
    dialog.onStopListener = {
        val json = JSONObject()
        json.put("uwid", uwid)
        json.put("state", 0)
        bji.callJsMethod(callback, json)
    }
}

/** Opens the appendix (fulu) [index], titled [subTitle]. */
fun fuluTask(bji: BaseJsInterface, index: String?, subTitle: String?) {
    val activity = bji.context ?: return
    if (index.isNullOrEmpty()) return
    val intent = Intent(activity, FuluStudyActivity::class.java)
    intent.putExtra("extra_fulu_key", index)
    intent.putExtra("extra_page_title", subTitle)
    activity.startActivity(intent)
}

/** Shares the word [uwid] (its headword when the card is known). */
fun tsShareTask(bji: BaseJsInterface, uwid: String, word: DictWord?) {
    ClipboardHelper.showShareText(bji.context, word?.word ?: uwid)
}

/** Sends the page the collected state of [uwid]. */
fun reloadCollectionTask(bji: WordPageJsInterface, uwid: String) {
    bji.updateScbStatus(uwid)
}

/**
 * Tells the page its audio request failed ([cate]: 1 no file, 2 unreadable, 3 not allowed);
 * a non-empty [error] is shown to the user.
 */
fun fetchAudioFallback(error: String?, cate: String, dir: String, uwid: String, extArgu: JSONObject?, bji: BaseJsInterface) {
    if (!error.isNullOrEmpty()) WelderexAppUiApi.showToast(error)
    val json = JSONObject()
    json.put("cate", cate)
    json.put("type", dir)
    json.put("uwid", uwid)
    json.put("extArgu", extArgu)
    bji.callJsMethod("onRequestAudioUrlFail", json)
}

/**
 * The dictionary record of the word around a tap ([prev] is the text before the tapped
 * character, [next] starts with it): the longest word around the tap that the dictionary holds.
 */
fun AudioAssets.lookup(prev: String, next: String): String? {
    val maxLen = 8
    for (len in minOf(maxLen, prev.length + next.length) downTo 1) {
        for (before in minOf(len - 1, prev.length) downTo 0) {
            val after = len - before
            if (after < 1 || after > next.length) continue
            val word = prev.substring(prev.length - before) + next.substring(0, after)
            val record = getEntry(word)
            if (!record.isNullOrEmpty()) return record
        }
    }
    return null
}

/**
 * Starts buying [grant] through the app's purchase dialog; [callback] gets the result when the
 * dialog reports it.
 */
fun welderex.hub.BaseViewModel.startPurchaseFlow(
    activity: androidx.fragment.app.FragmentActivity?,
    grant: String,
    renew: Boolean,
    callback: (com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo) -> Unit
) {
    val dialog = ClipboardHelper.showReadPurchase(activity, grant, null) ?: return
    dialog.purchaseCallback = callback
}

/** Whether the feature [typeCode] may be used for [key] (see WordSearchCacheViewModel.checkPurchase). */
fun welderex.hub.BaseViewModel.checkPurchase(
    activity: androidx.fragment.app.FragmentActivity?,
    typeCode: Int,
    key: String,
    onClosed: (() -> Unit)?
): Boolean {
    if (welderex.hub.DailyFreeQuota.isAuthorized(com.welderex.framework.api.WelderexAppEnvApi.appMembershipGrant, true)) return true
    if (welderex.hub.DailyFreeQuota.hasFreeTrialLeft(typeCode, key, null)) return true
    val dialog = ClipboardHelper.showPurchaseDefault(activity, typeCode)
    if (onClosed != null) dialog?.dismissCallback = onClosed
    return false
}

/** The entry [key] of [kind] (".example" …) of the app's dictionary, as JSON text. */
fun welderex.hub.BaseViewModel.queryInfo(key: String?, kind: String): String? = welderex.hub.readDictFile(8215, key, kind)

/** Opens the purchase dialog for the feature [typeCode]. */
fun welderex.hub.BaseViewModel.showPurchaseDialog(activity: androidx.fragment.app.FragmentActivity?, typeCode: Int) =
    ClipboardHelper.showPurchaseDefault(activity, typeCode)

/** The same as [lookup]. */
fun AudioAssets.readWord(prev: String, next: String): String? = lookup(prev, next)
