package cn.telleto.android.digitize.module.base

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The app's dialog base. Subclasses give the layout and the window size under several names; the
 * first non-empty one is used. View hooks run when the view exists, then the data hooks.
 */
abstract class BaseDialogFragment : AppBaseDialogFragment(), CoroutineScope {

    /** Main-thread scope of this dialog, cancelled when its view is destroyed. */
    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val rootView: View
        @JvmName("rootViewValue") get() = requireView()

    fun rootView(): View = requireView()

    fun getRootView(): View = requireView()

    /** The same root view under the other names the dialogs read it by. */
    fun requireRootView(): View = requireView()

    fun getDialogView(): View = requireView()

    /** Layout inflated by the base; BaseBindingDialogFragment inflates its own and returns 0. */
    open fun getLayoutRes(): Int = getLayoutId()

    open fun getLayoutId(): Int = layoutId()

    open fun layoutId(): Int = getLayoutResId()

    override fun contentLayoutId(): Int = getLayoutRes()

    open fun getWindowParams(): Triple<Int?, Int?, Float?>? = null

    open fun getWindowSize(): Triple<Int?, Int?, Float?>? = null

    open fun dialogWindowParams(): Triple<Int?, Int?, Float?>? = null

    override fun getDialogSize(): Triple<Int?, Int?, Float?>? =
        getWindowParams() ?: getWindowSize() ?: dialogWindowParams()

    /** Runs first, before the view hooks, when the dialog's content view exists. */
    open fun onPrepareShow() {}
    open fun initView() {}
    open fun onDialogReady() {}
    open fun populateContent() {}
    open fun renderSettings() {}
    open fun setupClickListeners() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun onBindViews() {}
    open fun onSetupContent() {}
    open fun bindListeners() {}
    open fun setupVipCallbacks() {}
    open fun observeViewModel() {}
    open fun initData() {}
    open fun loadData() {}

    /** Looks up the words the dialog lists (word dialogs fill their list here). */
    open fun queryWords() {}
    open fun refreshContent() {}

    /** Loads content that arrives later (the stroke dialog's page), after the data hooks. */
    open fun loadStrokeAsync() {}

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        onPrepareShow()
        initView()
        onDialogReady()
        initViews()
        setupViews()
        onBindViews()
        onSetupContent()
        populateContent()
        renderSettings()
        bindListeners()
        setupClickListeners()
        setupVipCallbacks()
        observeViewModel()
        initData()
        loadData()
        queryWords()
        refreshContent()
        loadStrokeAsync()
    }

    /** Window changes beyond the size (gravity, animations), applied each time the dialog starts. */
    open fun configureWindow() {}

    override fun onStart() {
        super.onStart()
        configureWindow()
    }

    override fun onDestroyView() {
        job.cancel()
        job = Job()
        super.onDestroyView()
    }

    /** Hides the host activity's loading dialog. */
    open fun hideLoading() {
        (activity as? AppBaseActivity)?.hideLoading()
    }

    fun getColorCompat(resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

    fun showToast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** Runs once the dialog is dismissed. */
    var dismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    @JvmName("logTagValue")
    fun getLogTag(): String = logTag
}
