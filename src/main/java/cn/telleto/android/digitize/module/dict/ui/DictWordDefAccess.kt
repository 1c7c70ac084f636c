package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord.DictWordDefInfo

// The setters and getters the translation page calls DictWordDefInfo's properties by.

fun DictWordDefInfo.setPosIndex(value: Int) { posIndex = value }
fun DictWordDefInfo.setDefIndex(value: Int) { defIndex = value }
fun DictWordDefInfo.setAllchn(value: List<String>?) { allchn = value }
fun DictWordDefInfo.setAlldef(value: List<String>?) { alldef = value }
fun DictWordDefInfo.setDtypeId(value: String?) { dtypeId = value }
fun DictWordDefInfo.setPos(value: String?) { pos = value }
fun DictWordDefInfo.setDef(value: String?) { def = value }
fun DictWordDefInfo.setWord(value: String?) { word = value }
fun DictWordDefInfo.setUwid(value: String?) { uwid = value }
fun DictWordDefInfo.setRenqun(value: Int?) { renqun = value }
fun DictWordDefInfo.setParentWord(value: String?) { parentWord = value }
fun DictWordDefInfo.setParentUwid(value: String?) { parentUwid = value }
fun DictWordDefInfo.setPhrases(value: Boolean) { isPhrases = value }
fun DictWordDefInfo.setSmartListIndex(value: Int) { smartListIndex = value }
fun DictWordDefInfo.getDefIndex(): Int = defIndex
fun DictWordDefInfo.getWord(): String? = word
fun DictWordDefInfo.getUwid(): String? = uwid
fun DictWordDefInfo.getRenqun(): Int? = renqun

/** The second and third values of a triple under the names the translation page reads. */
val <A, B, C> Triple<A, B, C>.b: B get() = second
val <A, B, C> Triple<A, B, C>.c: C get() = third

/** Whether [text] holds a Chinese (Han) character. */
fun welderex.hub.DictTextProcessor.TextTools.isContainsChinese(text: String?): Boolean =
    text != null && text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
