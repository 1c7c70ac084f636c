/*
 * Holds the LiveData state of a screen and builds its clickable word text. The state covers
 * toolbar settings, info items, a word list, titles read from a string-array resource, an expanded
 * flag and status text. buildSpannable appends a text run and then three spaces, and both parts
 * share one AudioSessionController. Tapping the text reports that controller to onToggle with
 * true. Tapping the spaces reports it with false, marks the session active and restarts its
 * playback coroutine.
 */
package welderex.hub

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CkxxViewModel : WordAudioViewModel() {
    val toolbarConfig = MutableLiveData(BaseToolbarConfig())
    val ckxxInfos = MutableLiveData<List<FuluCkxxInfo>>()
    val wordList = MutableLiveData<List<String>>()
    /**
     * The liveData builder runs when the LiveData is first observed and emits the whole resource
     * array once, as a list.
     */
    val titles: LiveData<List<String>> = liveData {
        val res = BaseApplication.application.resources
        val ckxxLabels = res.getStringArray(R.array.ckxx_titles)
        emit(ckxxLabels.toList())
    }
    val expanded = MutableLiveData(false)
    val statusText = MutableLiveData<String>()
    /**
     * Mutates the caller's builder and returns that same builder; the text span and the audio span
     * reach the same AudioSessionController through sessionRef.
     */
    fun buildSpannable(
        context: Context,
        builder: SpannableStringBuilder,
        view: TextView,
        s: String,
        ranges: IntArray,
        onToggle: BinaryFunction<AudioSessionController, Boolean, Unit>
    ): SpannableStringBuilder {
        val config = AppConfig.dictAssetDir.get()
        val application = BaseApplication.application
        val font = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        val csUnderline = CustomTypefaceSpan("define", font, 14f, ContextCompat.getColor(context, R.color.read_search_def))
        var sessionRef = MutableRef<AudioSessionController?>()
        // The cast throws ClassCastException unless the view is an AppCompatTextView.
        val textView = view as AppCompatTextView
        // postInvalidate queues the redraw on the UI thread, so this callback also works when it
        // is called off the main thread.
        val tracker = HighlightTracker(ranges, {textView.postInvalidate()})
        sessionRef.value = AudioSessionController(tracker)
        val audioSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                sessionRef.value?.let {onToggle.invoke(it, false) }
                sessionRef.value!!.active = true
                val session = sessionRef.value!!
                // The previous job is cancelled first, so repeated taps do not leave two playback
                // coroutines running on the same session.
                session.job?.cancel()
                session.job = GlobalScope.launch {
                    session.AudioStartCoroutine()
                }
            }
        }
        val textSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onToggle.invoke(sessionRef.value!!, true)
            }

            // Because super is not called, the link colour and underline that ClickableSpan would
            // otherwise apply are left out.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        s.let {
            builder.let { target ->
                if (it.isNotEmpty()) {
                    // The start is taken before appending because text2Html may return a length
                    // different from s; an empty s adds no text span at all.
                    val appendStart = target.length
                    target.append(WelderexAppStringApi.text2Html(it))
                    target.setSpan(textSpan, appendStart, target.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // sessionRef.value was set above, so this block always runs. For example, a builder of
        // length 10 grows to 13, and both the controller and audioSpan cover 10 to 13.
        sessionRef.value?.let { session ->
            listOf(session, audioSpan).also { spans ->
                builder.append("   ")
                spans.forEach { span ->
                    builder.setSpan(span, builder.length - 3, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return builder
    }
}
