package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import com.chad.library.adapter.base.entity.MultiItemEntity

/** Puts the loaded book grid into the drop panel of the English search tabs. */
class BookObserver(private val fragment: SearchEnglishTabFragment) : Observer<List<MultiItemEntity>> {
    override fun onChanged(value: List<MultiItemEntity>) {
        fragment.columnAdapter?.setNewData(ArrayList(value))
    }
}
