/*
 * Runs one of two jobs chosen by type: CALLBACK handles a ready dictation assignment, and any
 * other value sets up home column click handlers. self and arg are cast differently in each
 * branch, so the caller must pair them with type. For CALLBACK that is a RecordJsInterface and a
 * String id; otherwise it is a View and a HomeColumnFragment.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dictation.ui.DictationServerActivity
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 回调二合一：统一 run()，通过 type 区分
 */
class HomeTaskRunnable(
    val type: Int,   // 0 = 听写作业回调  其他 = 首页布局
    val self: Any,   // RecordJsInterface 或 homeColumnView
    val arg: Any     // dictationId 或 mContext
) : Runnable {

    override fun run() {
        when (type) {
            CALLBACK -> runCallback()
            else     -> runLayout()
        }
    }

    /* ---------- 1. 听写作业就绪回调 ---------- */
    private fun runCallback() {
        val recordJs = self as RecordJsInterface
        val dictationId = arg as String
        val act  = recordJs.context as DictationServerActivity

        // Only continues when the activity's currentSelectedPreference is 0; otherwise there is no
        // toast, no result post and no event.
        if (act.currentSelectedPreference != 0) return

        val msg = act.getString(R.string.homework_ready)
        act.showToast(msg)

        val viewModel = act.getDictationViewModel()
        // PostResultCoroutine runs on IO inside viewModelScope, so it is cancelled with the view
        // model, and the event below is posted without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            welderex.hub.PostResultCoroutine(viewModel, dictationId).invoke(this)
        }

        // If hubService is null, no event is posted.
        act.hubService?.eventState?.postValue(Event(true))
    }

    /* ---------- 2. 设置首页布局 ---------- */
    private fun runLayout() {
        val view = self as View
        val mContext = arg as HomeColumnFragment

        // 先隐藏收藏入口
        view.findViewById<ViewGroup>(R.id.ll_home_collection)?.visibility = View.GONE

        // 再设置翻译跳转
        val llTranslate = view.findViewById<ViewGroup>(R.id.ll_home_translate)
        // Opens the translate hub on the SMART_NEW tab.
        llTranslate.setOnClickListener {
            mContext.startTranslateHub(TranslationTab.SMART_NEW)
        }

        // The listener gets both the root view and the fragment to handle the refer-info click.
        view.findViewById<ViewGroup>(R.id.ll_home_referInfo)
            .setOnClickListener(ReferInfoClickListener(view, mContext))
    }

    companion object {
        const val CALLBACK = 0
    }
}
