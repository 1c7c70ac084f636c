/*
 * Shows a panel of sentence-pattern buttons and forwards the user's choice to an input listener.
 * initView builds each button's label by joining three string resources in the order given by the
 * letters of its view id, renders it as HTML, and registers this fragment as the click handler for
 * every button and for the keyboard switch. onClick then hands either the cleaned label text or a
 * keyboard request to inputListener.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.DictTextProcessor

class WelderexGeshiInputFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set by the host; while it is null, every click is ignored.
     */
    var inputListener: WelderexInputFragment.InputListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_input_geshici
    }

    /**
     * Uses requireView, so it must run only after the fragment's view exists, otherwise it throws.
     */
    override fun initView() {
        val text_that = getString(R.string.geshi_type_a)
        val text_peng = getString(R.string.geshi_type_b)
        val text_xiang = getString(R.string.geshi_type_c)
        // Letters map to resources: a is geshi_type_a, b is geshi_type_b, c is geshi_type_c; for
        // example tv_geshi_abca gets a + b + c + a.
        requireView().findViewById<TextView>(R.id.tv_geshi_aa)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_that)))
        requireView().findViewById<TextView>(R.id.tv_geshi_aab)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_that).plus(text_peng)))
        requireView().findViewById<TextView>(R.id.tv_geshi_aba)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_that)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abb)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_peng)))
        requireView().findViewById<TextView>(R.id.tv_geshi_aabb)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_that).plus(text_peng).plus(text_peng)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abab)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_that).plus(text_peng)))
        requireView().findViewById<TextView>(R.id.tv_geshi_aabc)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_that).plus(text_peng).plus(text_xiang)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abac)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_that).plus(text_xiang)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abca)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_xiang).plus(text_that)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abcb)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_xiang).plus(text_peng)))
        requireView().findViewById<TextView>(R.id.tv_geshi_abcc)
            .setText(WelderexAppStringApi.text2Html(text_that.plus(text_peng).plus(text_xiang).plus(text_xiang)))

        // 各种句式的点击事件
        requireView().findViewById<TextView>(R.id.tv_geshi_aa).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_aab).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_aba).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abb).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_aabb).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abab).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_aabc).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abac).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abca).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abcb).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_geshi_abcc).setOnClickListener(this)

        // 切换到键盘输入
        requireView().findViewById<TextView>(R.id.tv_geshi_keyboard).setOnClickListener(this)

    }

    /**
     * Nothing to load; all content comes from string resources in initView.
     */
    override fun initData() {
        // NOP
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing is sent.
        when (v?.id) {
            R.id.tv_geshi_aa,
            R.id.tv_geshi_aab,
            R.id.tv_geshi_aba,
            R.id.tv_geshi_abb,
            R.id.tv_geshi_aabb,
            R.id.tv_geshi_abab,
            R.id.tv_geshi_aabc,
            R.id.tv_geshi_abac,
            R.id.tv_geshi_abca,
            R.id.tv_geshi_abcb,
            R.id.tv_geshi_abcc -> {
                // The label read back is the HTML-rendered text, not the raw concatenated resource
                // strings, and it is passed through stripAndTrim before reaching the listener.
                if(v is TextView) {
                    val allStar = v.text.toString()
                    inputListener?.onTextInput(DictTextProcessor.stripAndTrim(allStar))
                }
            }
            R.id.tv_geshi_keyboard -> {
                // Switching to the keyboard is left entirely to the listener; this fragment
                // changes nothing itself.
                inputListener?.onKeyboardRequested()
            }
        }
    }

}
