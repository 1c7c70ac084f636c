/*
 * Shows sentence suggestions in a web view that is built at runtime, and answers the page's
 * requests from local data. setupViews first creates the JS bridge and the web view. It then reads
 * a recommendation id on the IO dispatcher, builds extraJson from that id and a stored score, and
 * only then loads the page. onRequest hands each URL and extraJson to
 * sentenceViewModel.handleSuggestionUrl. A null result there yields an empty stream and shows the
 * reload hint. Page events and the reload click switch the loading and reload views, and
 * data-change events refresh the bridge's local data.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.Event
import welderex.hub.DailyRecommendViewModel
import welderex.hub.ModuleConfigStore
import welderex.hub.PrefsStore
import welderex.hub.WordSearchCacheViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

class SearchSentenceDefaultFragment : BaseFragment(), View.OnClickListener, OnWelderexWebLoadListener {
    var webView: WelderexWebView? = null

    companion object {
        @JvmField
        val defaultCode = 0
    }

    var suggestJsInterface: SuggestJsInterface? = null
    var currentId: String? = null
    var extraJson: JSONObject? = null

    private val sentenceViewModel: WordSearchCacheViewModel by activityViewModels()

    private val recordViewModel: DailyRecommendViewModel by activityViewModels()

    override fun hideLoading() {
        view?.findViewById<LinearLayout>(R.id.ll_loading)?.isVisible = false
    }

    /**
     * Only favorite changes tagged 5 refresh the bridge. Before setupViews has created the bridge,
     * the safe call skips the refresh.
     */
    override fun applyArguments() {
        (activity as? BaseActivity)?.observeFavoriteDataChange { _, fromTag ->
            if (fromTag == 5) {
                suggestJsInterface?.refreshLocalData()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_suggestion
    }

    override fun setupViews() {
        launch(Dispatchers.Main) {
            requireView().findViewById<TextView>(R.id.tv_reload).setOnClickListener(this@SearchSentenceDefaultFragment)

            // Clearing the container keeps a repeated setup from stacking a second web view.
            requireView().findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
            suggestJsInterface = SuggestJsInterface(activity as? BaseActivity, recordViewModel).also {
                it.setBaseViewModel(sentenceViewModel)
            }

            // The bridge is force-unwrapped here, so it must be created above first.
            webView = WelderexWebView(BaseApplication.getApplication2(), suggestJsInterface!!, this@SearchSentenceDefaultFragment)
            requireView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)
            // The params are read after addView, which gives the child FrameLayout params, so the
            // cast finds an object to adjust.
            val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = layoutParams

            suggestJsInterface?.setWebView(webView)
            suggestJsInterface?.setOnWebLoadingListener(object :
                SuggestJsInterface.OnWebJsLoadingListener {
                // The web view is shown whether or not data arrived.
                override fun onLoad(isHaveData: Boolean) {
                    webView?.visibility = View.VISIBLE
                }

                override fun onTouch() {
                    (activity as? SentenceSearchActivity)?.homeFragment?.inputFragment
                        ?.hideKeyboard()
                }

                override fun onFeedback(query: String) {
                }
            })

            // withContext suspends until the id is read, so currentId is set before extraJson is
            // built below.
            withContext(Dispatchers.IO) {
                val json = recordViewModel.getGson()
                val module = ModuleConfigStore.getIntroInfo("102", json)
                currentId =
                    recordViewModel.loadRecommendUwid(module?.parent, module?.key)
            }
            // onRequest passes extraJson along with every URL, so it has to be complete before
            // loadUrl at the end.
            extraJson = JSONObject().apply {
                put("currentid", currentId)
            }
            val key = "wys_ehhe_8012"
            val penmsherr = JSONObject()
            // The score key is per id: currentId "12" gives "key_word_recoder_score_12", and a
            // null id gives a key ending in "null".
            val recod = "key_word_recoder_score_${currentId}"
            val value =
                PrefsStore.getString(
                    key,
                    recod
                )
            // An empty stored value is sent as score "0".
            if (value.isNotEmpty())
                penmsherr.put("score", value)
            else
                penmsherr.put("score", "0")
            extraJson?.put("_other", penmsherr)
            webView?.loadUrl("https://localhost/lanmu/chaju/default.html")
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reload hides the hint and the loading view, then requests the same page again.
            R.id.tv_reload -> {
                this.view?.findViewById<TextView>(R.id.tv_reload)?.run {
                    isVisible = false
                    hideLoading()
                    webView?.loadUrl("https://localhost/lanmu/chaju/default.html")
                }
            }
            R.id.iv_close -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is tied to the fragment's lifecycle. Its content is read but ignored, so any
        // change triggers a refresh.
        this.getSharedViewModel().dataChangeEvent.observe(this, Observer<Event<Int>> {
            it.content
            suggestJsInterface?.refreshLocalData()
        })
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onRequest(url: String?): InputStream {
        // Without local content, show the reload hint and hand the web view an empty stream
        return sentenceViewModel.handleSuggestionUrl(url, extraJson) ?: run {
            // The error view is updated from a coroutine instead of inline in this callback, and
            // the web view still gets an empty stream at once.
            launch {
                defaultCode.showRealError()
            }
            return@run ByteArrayInputStream(byteArrayOf())
        }
    }


    /**
     * The Int receiver is not read. The function swaps the reload hint to the network-error text,
     * shows it, and hides the loading view.
     */
    private fun Int.showRealError() {
        view?.findViewById<TextView>(R.id.tv_reload)?.run {
            setText(R.string.refresh_error_net_suggestion_data)
            isVisible = true
            hideLoading()
        }
    }

    override fun onProgressChanged(i: Int) {

    }

    /**
     * The loading view is cleared of text and made transparent before showing. This only runs when
     * the reload view is found.
     */
    override fun onPageStarted(url: String?) {
        view?.findViewById<TextView>(R.id.tv_reload)?.run {
            isVisible = false
            view?.findViewById<LinearLayout>(R.id.ll_loading)?.run {
                requireView().findViewById<TextView>(R.id.tv_loading).text = null
                setBackgroundResource(R.color.base_transparent)
                isVisible = true
            }
        }
    }

    /**
     * Finishing a page always hides the loading view, even after an empty response.
     */
    override fun onPageFinished(url: String?) {
        hideLoading()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

}
