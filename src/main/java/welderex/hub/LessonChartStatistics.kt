package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the dictation chart of the last seven days (LoadWeekScoresContinuation) off the main
 * thread; the result arrives as the view model's events.
 */
fun LessonChartViewModel.getStatistics() {
    viewModelScope.launch(Dispatchers.IO) {
        LoadWeekScoresContinuation(this@getStatistics).run()
    }
}
