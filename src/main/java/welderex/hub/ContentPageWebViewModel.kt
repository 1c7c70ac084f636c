package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The content of one appendix/word web page: the word card ([wordInfo], from ".dict", else
 * ".bianxi", with the entry's whole text in fullData) or, for an entry that is no word card, the entry's own JSON text ([pageData]).
 */
class ContentPageWebViewModel : ViewModel() {

    /** Set once the page's web view was told to load. */
    val pageLoaded = MutableLiveData(false)

    val wordInfoLiveData = MutableLiveData<BianxiWordInfo>()

    val wordInfo: MutableLiveData<BianxiWordInfo> get() = wordInfoLiveData

    val pageData = MutableLiveData<String>()

    val gson: Gson get() = GsonProvider.getGson()

    /**
     * Loads [uwid] ([key], the daily-study column the page belongs to, names no other source: the
     * entry is the same for every column).
     */
    fun loadContent(uwid: String?, key: String?) {
        if (uwid.isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // the page gets the whole entry (its meaning too), which the word card does not hold
            val json = readDictFile(8215, uwid, ".dict") ?: readDictFile(8215, uwid, ".bianxi")
            val info = json?.let { gson.fromJson(it, BianxiWordInfo::class.java).also { card -> card.fullData = it } }
            if (info != null) {
                wordInfoLiveData.postValue(info)
                return@launch
            }
            val text = readDictFile(8215, uwid, ".fulu")
            if (text != null) pageData.postValue(text)
        }
    }
}
