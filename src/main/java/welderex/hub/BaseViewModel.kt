package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 功能：Base ViewModel
 */
abstract class BaseViewModel : AppViewModel() {
    /**
     * Resolved from the runtime class, so logs name the concrete subclass.
     */
    val tag: Lazy<String> = lazy { this.javaClass.simpleName }

    /**
     * 请求过程中
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)


    /**
     * <pre>功能：请求基础框架</pre>
     *
     * @param onStart     enter callback
     * @param onSuccess   request completed callback
     * @param block       block lambda
     * @param T           generic
     * @return [Job]
     */
    fun <T> launchRequest(
        onStart: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        block: suspend CoroutineScope.() -> T
    ): Job {
        // Everything in this block runs on IO, including onStart, onSuccess and the loading
        // writes.
        return viewModelScope.launch(Dispatchers.IO) launch@{
            // Without network only the toast runs: onStart is not called and loading is not
            // touched.
            if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.application)) {
                WelderexAppUiApi.showToast(AppBaseApplication.application.getString(R.string.pay_module_no_network))
                return@launch
            }
            onStart?.invoke()
            loading.apply { value = true }
            // Exceptions from block stop here; only a successful result reaches onSuccess.
            runCatching {
                block().also {
                    WelderexLogApi.error(tag.value, it.toString())
                }
            }
                .onSuccess {
                    loading.apply { value = false }
                    onSuccess?.invoke(it)
                }
                .onFailure {
                    loading.apply { value = false }
                    WelderexLogApi.error(tag.value, it.toString())
                }
        }
    }

    companion object {
        /** Log tag of the view model layer (subclasses that log under their own name define theirs). */
        val logTag: String by lazy { BaseViewModel::class.java.simpleName }

        /** The same log tag under the names the callers use. */
        val TAG: String get() = logTag
        fun getTag(): String = logTag
        fun logTag(): String = logTag

        /** The same tag under the name the word pages log with. */
        val tag: String @JvmName("tagValue") get() = logTag
    }

    /** The view model layer's log tag as LogTag.tag. */
    object LogTag {
        val tag: String get() = logTag
    }
}

/**
 * The shared Gson for every view model (an extension, so a subclass's own `gson` member, as in
 * TranslationHistoryViewModel, stays as it is).
 */
val BaseViewModel.gson: com.google.gson.Gson get() = GsonProvider.getGson()
