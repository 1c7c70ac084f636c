package cn.telleto.android.digitize.module.dict.adapter

import android.text.Spannable
import android.text.SpannableString
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.BaseViewModel

/**
 * The definition of [word] to show in a list ([definitionType], [textSize] and [needRevealed] are
 * for the screens that lay it out their own way): the word's definition as it is written.
 */
fun BaseViewModel.buildDefinition(word: DictWord?, definitionType: Int, textSize: Int, needRevealed: Boolean?): Spannable? {
    val def = word?.def ?: return null
    return SpannableString(WelderexAppStringApi.text2Html(def))
}
