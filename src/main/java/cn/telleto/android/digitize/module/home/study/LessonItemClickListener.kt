/*
 * Handles a click on a lesson item as a (View) -> Unit. When activate is true, a logged-in user
 * with intro info is sent to the activation screen through an implicit intent, and a logged-out
 * user is sent to login. When activate is false, a purchase dialog opens and the row is rebound
 * when it closes.
 */
package cn.telleto.android.digitize.module.home.study

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.hub.DialogHelper2

class LessonItemClickListener(
    private val activate: Boolean,
    private val fragment: HomeLessonListFragment,
    private val info: HomeModuleInfo,
    private val holder: BaseViewHolder,
    private val adapter: HomeLessonListFragment.LessonAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (activate) {
            val introDetail = info.introInfo
            val position = holder.absoluteAdapterPosition
            if (WelderexAppAccountApi.isLogin()) {
                // For a logged-in user with no intro info, the click does nothing.
                if (introDetail != null) {
                    // This stores the row's absolute position on the fragment before leaving for
                    // the activation screen.
                    fragment.pendingPosition = position

                    val intent = Intent()
                    intent.action = "action.Lesson.Activate"
                    // Setting the package limits the implicit action to this app's own components.
                    intent.setPackage(fragment.requireContext().packageName)
                    intent.putExtra("extra_key_grant", introDetail.grant)
                    intent.putExtra("key_mall_goods_id", introDetail.goodsid)
                    fragment.startActivity(intent)
                }
            } else {
                BaseApplication.getInstance().toLogin(fragment.activity)

            }
        } else {
            // This requires info.grant to be non-null. The dismiss callback is set only if a
            // dialog is returned, and it rebinds the row at its current position.
            DialogHelper2.showReadPurchase(
                fragment.requireActivity(), info.grant!!, 101
            )?.dismissCallback = {
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }

        }
    }

}
