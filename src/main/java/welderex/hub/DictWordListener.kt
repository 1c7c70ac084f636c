package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

interface DictWordListener {
    /**
     * The selected word may be null.
     */
    fun onWordSelected(dictWord: DictWord?)

    fun onClose()

    fun onReset()
}
