package cn.telleto.android.digitize

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppResApi
import org.junit.rules.ExternalResource
import cn.telleto.android.digitize.repo.init.RepoInit
import welderex.hub.DatabaseProvider
import welderex.hub.ModuleConfigStore
import welderex.hub.ValueHolder

/**
 * BaseApplication takes its instance only once per process, but Robolectric makes a new
 * application (with new files) for every test in one JVM: after each test the holder is emptied
 * and the database connection of the old files dropped, once the test's screens are destroyed. Before each test the SDK stand-in forgets the application it cached.
 */
class FreshApplication : ExternalResource() {
    override fun before() {
        // a background task of an earlier test may have cached that test's application
        val holder = Class.forName("com.welderex.framework.api.AppContextHolder")
        holder.getDeclaredField("application").apply { isAccessible = true }.set(holder.getField("INSTANCE").get(null), null)
        // and may have opened that test's database again after it ended
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
        // and may have left a smaller schema of its own
        DatabaseProvider.schema = RepoInit::createTables
        // an earlier test's word page is never destroyed, so the word-id queue it leaves is not emptied
        WelderexAppResApi.setUwidQueue(null)
        // the module configuration an earlier test stored stays cached in memory
        (ModuleConfigStore::class.java.getDeclaredField("cache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // and the promotions an earlier test's server gave
        welderex.hub.CouponRepository.clearCachedPromotion()
        // an earlier test's book index is never destroyed, so the download hooks it registered stay
        com.welderex.framework.api.WelderexAppRequestApi.unregisterDownloadProgressUpdate()
    }

    override fun after() {
        // an ended test's screens are never destroyed, so their loads and syncs would go on into the next test's database
        val activities = com.welderex.framework.base.AppBaseApplication::class.java.getDeclaredField("activities").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        ((org.robolectric.RuntimeEnvironment.getApplication() as? com.welderex.framework.base.AppBaseApplication)?.let { activities.get(it) } as? List<android.app.Activity>)?.toList()?.asReversed()?.forEach {
            // (a destroyed compose screen leaves the later tests' compose screens unable to recompose, so those stay)
            if (!it.isDestroyed && welderex.hub.composeRoot(it.window.decorView) == null) runCatching { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        }
        val field = BaseApplication::class.java.getDeclaredField("instanceHolder")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        (field.get(null) as ValueHolder<Any?>).value = null
        DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
    }
}
