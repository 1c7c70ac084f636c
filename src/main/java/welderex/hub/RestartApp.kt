package welderex.hub

import com.welderex.framework.base.AppBaseActivity

/** Closes this page once the main screen has been started again (the restart intent). */
fun AppBaseActivity.restartApp() = closePage()
