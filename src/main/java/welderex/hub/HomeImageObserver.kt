package welderex.hub

import androidx.lifecycle.Observer
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

/** A changed home scene image (true) redraws every home row. */
class HomeImageObserver(private val fragment: HomeColumnFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        WelderexLogApi.error(fragment.logTag(), "SharedVM:homeImageUpdated:$value")
        if (value) fragment.columnAdapter?.notifyDataSetChanged()
    }
}
