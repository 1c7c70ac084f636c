// Stand-in for the maker's SDK activity
// com.welderex.framework.repo.operation.widget.AppPromotionPageActivity (not served by any
// registry): the page of a promotion, a plain web page (see AppWebPageActivity).
package com.welderex.framework.repo.operation.widget

import com.welderex.framework.ui.activity.AppWebPageActivity

class AppPromotionPageActivity : AppWebPageActivity()
