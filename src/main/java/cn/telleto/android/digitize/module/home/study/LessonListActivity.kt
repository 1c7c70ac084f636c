/*
 * Shows the lessons of one HomeFindLesson. It reads that lesson from the "data_extra" extra, puts
 * a HomeLessonListFragment built from it into the container, and sets the toolbar title and back
 * button.
 */
package cn.telleto.android.digitize.module.home.study

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.databinding.ActivityLessonListBinding
import cn.telleto.android.digitize.module.base.BaseImmerseBindingActivity
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.BindingConfig
import welderex.hub.setClickHandler

class LessonListActivity : BaseImmerseBindingActivity() {

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_lesson_list, null)
    }

    override fun initView() {
        // API 33 and later use the typed lookup; older versions fall back to the deprecated
        // untyped one. Both yield null when the extra is absent.
        val lesson = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "data_extra", HomeFindLesson::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<HomeFindLesson>("data_extra")
        }

        (getDataBinding() as? ActivityLessonListBinding)?.apply {
            // lesson may be null here and is passed to the factory as it is.
            loadFragment(flContainer.id, HomeLessonListFragment.Factory.newInstance(lesson))
            val title = findViewById<TextView>(R.id.tv_toolbar_title)
            // The title is blank when no lesson was passed.
            title.text = lesson?.title ?: ""
            setClickHandler(findViewById<ImageView>(R.id.iv_back)) { goBack() }
        }
    }

    override fun initData() {
    }
}
