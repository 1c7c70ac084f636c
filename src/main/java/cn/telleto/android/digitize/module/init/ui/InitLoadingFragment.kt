/*
 * Loading screen for the init flow. initViews draws the splash image edge to edge, and
 * bindObservers ties the public progress value to the loading label, so whatever code sets
 * progress also drives the text.
 */
package cn.telleto.android.digitize.module.init.ui

import androidx.core.view.WindowCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.android.synthetic.main.fragment_init_loading.*

class InitLoadingFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_init_loading

    override fun initViews() {
        // 不fit系统窗体边缘，这可以让根布局的背景同样延伸到系统窗体，不受其他元素影响
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        iv_splash_img.setImageResource(R.drawable.splash_layers)
    }

    val progress = ObservableInt()
    override fun bindObservers() {
        progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Each change rebuilds the label from the current value; for example, progress 42
                // is passed to init_load_data_progress as "42%". Only changes made after
                // bindObservers registers this callback reach the label.
                tv_loading.text = getString(R.string.init_load_data_progress, progress.get().toString() + "%")
            }
        })
    }

}
