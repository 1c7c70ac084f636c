package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import welderex.hub.DatabaseProvider

class PurchaseTestApp : AppBaseApplication() {
    override fun onCreate() {
        // A fresh connection per test app, with the settings table as RepoInit.createTables makes it.
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        DatabaseProvider.schema = { db ->
            db.execSQL("CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );")
        }
        super.onCreate()
    }

    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

/** Test-only access to the grant stand-in's orders: the only way an order (paid or trial) exists. */
object TestOrders {
    @Suppress("UNCHECKED_CAST")
    private fun orders(): HashMap<String, AppOrderInfo> =
        WelderexAppAuthApi::class.java.getDeclaredField("orders").apply { isAccessible = true }
            .get(null) as HashMap<String, AppOrderInfo>

    fun put(grant: String, ettlSeconds: Long, trial: Boolean = false) {
        orders()[grant] = AppOrderInfo().apply {
            this.grant = grant
            ettl = ettlSeconds
            eperiod = trial
        }
    }

    fun clear() = orders().clear()
}
