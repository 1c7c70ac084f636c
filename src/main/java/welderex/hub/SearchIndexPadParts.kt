package welderex.hub

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** The pad index page's switch button: asks the home screen to open the index switch panel. */
class IndexSwitchClickListener(val fragment: SearchEnglishTabPadFragment, val source: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.indexViewModel.switchState.postValue(Event(true))
    }
}

/** Shows the name of the index now chosen on the pad index page's label. */
class IndexNameUpdateRunnable(val fragment: SearchEnglishTabPadFragment, val mode: Int) : Runnable {
    override fun run() {
        val name = fragment.searchViewModel.indexNameLiveData.value
            ?: fragment.indexViewModel.currentIndexName.value
        fragment.view?.findViewById<TextView>(R.id.tv_index_dictionary_name)?.text = name ?: ""
    }
}

/** Reloads the list of the page shown on the pad index page by reapplying its filter mode. */
class IndexRefreshRunnable(val fragment: SearchEnglishTabPadFragment, val mode: Int) : Runnable {
    override fun run() {
        val pager = fragment.view?.findViewById<ViewPager>(R.id.view_pager) ?: return
        fragment.onPageSelected(pager.currentItem)
    }
}

