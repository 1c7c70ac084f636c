/*
 * A dialog fragment that shows the search result for one word, passed in the "extra_key" argument,
 * inside an EnglishWordView placed in the layout's content frame. onCreate reads the word, and
 * initViews builds the view and lets both the view's callback and the close button dismiss the
 * dialog. setupVipCallbacks starts the lookup with the activity-scoped view model. onDestroyView
 * detaches and drops the view, so the next initViews builds a fresh one.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.EnglishWordView
import welderex.hub.PadMainHomeViewModel
import welderex.hub.Triple

/**
 * 搜索单词结果
 */
class DialogWordShowSearch : BaseDialogFragment(), View.OnClickListener {

    private companion object {
        val TAG by lazy { "DialogWordShowSearch" }
    }

    /**
     * Read from the arguments in onCreate before super runs, so it is set before any view setup;
     * it stays null when the argument is missing.
     */
    private var extraWord : String? = null
    private var popupView: EnglishWordView? = null
    /**
     * Scoped to the host activity, so the lookup shares one view model instance with that
     * activity's other fragments.
     */
    private val viewModel: PadMainHomeViewModel by activityViewModels()
    override fun getLayoutId(): Int = R.layout.layout_dialog_word_show_eng

    override fun initViews() {
        val mActivity = activity ?: return
        // Requires the host to be a BaseActivity; any other host makes this cast throw.
        popupView = EnglishWordView(mActivity as BaseActivity)
        popupView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Lets the word view close this dialog itself.
        popupView?.dismissCallBack = {
            this.dismiss()
        }
        getRootView().findViewById<FrameLayout>(R.id.content).addView(popupView)
        getRootView().findViewById<View>(R.id.fab_close).setOnClickListener(this)
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val dm = resources.displayMetrics // 获取屏幕分辨率
        // Width fills the screen and height follows the content.
        return Triple(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT, 0.1F)
    }

    override fun setupVipCallbacks() {
        val word = extraWord
        // This fragment serves as the scope for the view's coroutines.
        popupView?.coroutineScope = this
        popupView?.showResult(word, false, viewModel)
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            val bundle = arguments
            extraWord = bundle?.getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        WelderexLogApi.error(BaseJsInterface.TAG, "popupDict data: onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removing the view from the frame and nulling the field releases it with the fragment's
        // view; initViews creates a new one if the view is rebuilt.
        getRootView().findViewById<FrameLayout>(R.id.content).removeAllViews()
        popupView = null
        WelderexLogApi.error(BaseJsInterface.TAG, "popupDict data: onDestroyView")
        super.onDestroyView()
    }

}
