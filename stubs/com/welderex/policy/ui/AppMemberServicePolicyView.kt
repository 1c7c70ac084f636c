// Stand-in for the maker's SDK view com.welderex.policy.ui.AppMemberServicePolicyView (the
// membership terms line of the VIP page, not served by any registry): a text view holding the
// terms; a tap ticks or unticks the user's agreement.
package com.welderex.policy.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class AppMemberServicePolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setOnClickListener { isSelected = !isSelected }
    }

    /** Whether the user has ticked the agreement. */
    fun checkPolicyAgreed(): Boolean = isSelected
}
