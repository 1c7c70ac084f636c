// Stand-in for Alibaba ARouter (com.alibaba:arouter-api, not installed in the offline repository):
// page routing by path. The only route the app opens is the sign-in page, which goes to the
// application's own sign-in entry; other paths open nothing.
package com.alibaba.android.arouter.launcher

import com.alibaba.android.arouter.facade.Postcard

class ARouter private constructor() {

    fun build(path: String?): Postcard = Postcard(path)

    companion object {
        private val instance = ARouter()

        @JvmStatic
        fun getInstance(): ARouter = instance
    }
}
