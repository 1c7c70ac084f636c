package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import java.io.File

/** The plain app the dictionary tests run in. */
class FuluTestApp : AppBaseApplication() {
    override fun initComponents() {}
    override fun addEnvParams(env: HashMap<String, String>) {}
    override fun initServices() {}
}

/** Installs the dictionary package [name] (wys_ehhe_8215.dict unless named) holding [entries], as a download would. */
fun installDictionary(entries: JSONObject, name: String = "wys_ehhe_8215.dict") {
    val dir = File(WelderexAppFileApi.getFileStoragePath("download/")!!).apply { mkdirs() }
    File(dir, name).writeText(entries.toString())
    assertTrue(WelderexAppLexiconApi.decompressLexicon(false, null, name, true, true))
}

/** A fresh database for each test, with the tables the test needs (as RepoInit makes them). */
fun freshDatabase(vararg createSql: String) {
    DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseProvider, null)
    DatabaseProvider.schema = { db -> createSql.forEach { db.execSQL(it) } }
}

const val KEY_VALUE_TABLE =
    "CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );"
