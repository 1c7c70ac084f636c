/*
 * Hosts the game fragment for one product type, taken from the "product_dtype" extra and passed to
 * the fragment as "extra_dtype". `initView` starts loading module info in the shared view model,
 * shows the fragment, and reloads it in the callback given to `observeReady`. The back key is
 * routed to the fragment: an open result is closed, and otherwise the press is forwarded to its
 * JavaScript bridge.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.GameCenterViewModel
import org.json.JSONObject

class StudyGameCenterActivity : BaseActivity() {
    override fun getLayoutId(): Int
        = R.layout.activity_study_game_center

    private val gameViewModel by viewModels<GameCenterViewModel>()
    private var fallibilityFragment: FallibilityGameFragment? = null

    // parameter
    private var productType: String? = null

    // 视图缓存
    private val viewCache = LinkedHashMap<Int, View>()

    override fun initData() {}

    override fun initView() {
        productType = intent?.getStringExtra("product_dtype")

        // 容错率游戏界面
        fallibilityFragment = FallibilityGameFragment().apply {
            arguments = Bundle().apply {
                putString("extra_dtype", productType)
            }
        }
        // Loading starts before the fragment is shown, and `getIntroTitle` reads the result from
        // the same view model.
        gameViewModel.loadModuleInfo(productType)

        AppDispatcherActivity.showFragment(this, R.id.content, fallibilityFragment, false, 24)

        observeReady {
            fallibilityFragment?.reload()
        }
    }

    /**
     * Only views that are found are cached, so an id missing from the layout is looked up again on
     * every call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Gives an empty string until module info with intro info has loaded.
     */
    fun getIntroTitle(): String {
        return gameViewModel.moduleInfo?.introInfo?.title ?: ""
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 处理返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fallibilityFragment?.let {
                if (it.isShowingResult) {
                    it.closeResult()
                } else {
                    it.jsInterface?.callJsMethod("clickBackButton", JSONObject())
                }
            }
            // The back key is consumed even when the fragment is null, so the activity is never
            // closed by the default back handling.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
