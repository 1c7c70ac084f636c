package cn.telleto.android.digitize.module.lesson.ui

/** The review page of all the user's plans: the review index (one page a plan). */
typealias ReviewActivity = UserReviewIndexActivity
