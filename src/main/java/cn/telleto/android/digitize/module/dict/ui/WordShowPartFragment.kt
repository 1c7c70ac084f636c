package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.pojo.DictWord
import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.TextScanViewModel

/**
 * One section of the scanned word's card (ScanWordShowDialog): the word "uwid" of the arguments,
 * found through the host activity's TextScanViewModel, shown as lines of text in a scrolling list.
 */
abstract class WordShowPartFragment : Fragment() {

    /** The lines this section shows for [word]. */
    abstract fun linesOf(word: DictWord): List<CharSequence>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val uwid = arguments?.getString("uwid")
        val word = ViewModelProvider(requireActivity()).get(TextScanViewModel::class.java).findWordAny(uwid, 0, 6)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        word?.let { linesOf(it) }.orEmpty().forEach { line ->
            list.addView(TextView(context).apply {
                text = line
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    /** A data block of the word as html text: a string as it is, anything else as its JSON. */
    protected fun htmlOf(element: JsonElement?): CharSequence? = when {
        element == null || element.isJsonNull -> null
        element.isJsonPrimitive -> WelderexAppStringApi.text2Html(element.asString)
        else -> WelderexAppStringApi.text2Html(element.toString())
    }
}
