package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import java.util.TimerTask

/** Runs every second while the paper book is open; counts the seconds the book is in front. */
class AudioTimerTask(private val fragment: NativeBookFragment) : TimerTask() {
    var readSeconds = 0L
        private set

    override fun run() {
        if (fragment.isResumed) readSeconds++
    }
}
