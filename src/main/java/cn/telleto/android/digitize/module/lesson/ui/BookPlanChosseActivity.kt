package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity

/** The teaching-material list of the review plan: the memorize plan's word-book picker. */
typealias BookPlanChosseActivity = MemorizeSelectionActivity
