package welderex.hub

import androidx.lifecycle.MutableLiveData

import com.github.mikephil.charting.data.Entry

import java.util.ArrayList

/**
 * Flags start as not loading, no error, enabled and hidden, so observers get these values before
 * anything is posted.
 */
class LessonChartViewModel : BaseViewModel() {

    var entries: MutableList<Entry> = ArrayList()
    var previousEntries: MutableList<Entry> = ArrayList()
    val isLoading = MutableLiveData<Boolean>(false)
    val isError = MutableLiveData<Boolean>(false)
    val isEnabled = MutableLiveData<Boolean>(true)
    val isVisible = MutableLiveData<Boolean>(false)
    var counter: Int = 0

    var timeout: Int = 9999

    val events: MutableLiveData<Event<Boolean>> = MutableLiveData()


    // Names the chart page reads: the week's points per day for single characters (is_word=0)
    // and for words (is_word=1), and the lowest / highest daily count.
    val hanziEntries: List<Entry>? get() = previousEntries
    val ciyuEntries: List<Entry>? get() = entries
    val minScore: Int get() = timeout
    val maxScore: Int get() = counter
}
