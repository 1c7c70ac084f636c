/*
 * Shows the question detail screen: it gives `BaseActivity` the `activity_questions` layout and
 * sets the toolbar title to `study_my_question`, with no other view setup.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * 提问详情
 */
class QuestionsActivity : BaseActivity() {

    override fun getLayoutId(): Int
        = R.layout.activity_questions

    override fun onInitView() {

    }

    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.tv_toolbar_title)
            .setText(getString(R.string.study_my_question))
    }
}
