package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.base.AppDispatcherActivity

/**
 * The object a lesson's or product's introduction page (LessonIntroductionActivity) talks to:
 * the page's calls back (callJsMethod) and the release of what the page held come from
 * [BaseJsInterface].
 */
class LessonIntroductionJsInterface(context: AppDispatcherActivity?) : BaseJsInterface(context)
