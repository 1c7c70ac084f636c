package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

interface DictWordListener {
    /**
     * The selected word may be null.
     */
    fun onWordSelected(dictWord: DictWord?) = onWordClick(dictWord)

    fun onClose() {}

    /** The daily word's refresh button: the change. */
    fun onReset() = onChangeClick()

    /** The daily word's setting button. */
    fun onSettingClick() {}

    /** The daily word's change button. */
    fun onChangeClick() {}

    /** A tap on the daily word (what onWordSelected does unless overridden). */
    fun onWordClick(word: DictWord?) {}
}
