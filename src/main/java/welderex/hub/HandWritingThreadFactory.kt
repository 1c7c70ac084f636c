/*
 * Creates a new, unstarted HandlerThread named by the board view's threadName on each invocation.
 */
package welderex.hub

import android.os.HandlerThread
import com.welderex.ocr.widget.AppHandWritingBoardView

class HandWritingThreadFactory(private val boardView: AppHandWritingBoardView) : () -> HandlerThread {
    override fun invoke() = HandlerThread(boardView.threadName)
}
