package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DbTestApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DbTestApp::class)
class DictRepositoryTest {

    @Test
    fun shippedDictionaryFindsAWordBySearchKeyAndId() {
        // The package ships in the app's assets and is installed on first use.
        val dict = WelderexAppLexiconApi.getADict("wys_ehhe_8012.dict")
        assertNotNull(dict)
        val uwids = DictRepository.reader.loadIds("q_苹果", ".sugg", "8012")
        assertEquals(listOf("300000004"), uwids)
        val word = DictRepository.instance.query(JsonObject::class.java, Gson(), uwids!![0], dict)
        assertEquals("apple", word?.get("def")?.asString)
        assertEquals(listOf("300000004"), DictRepository.reader.loadIds("q_apple", ".sugg", "8012"))
        // Unknown ids and keys find nothing.
        assertNull(DictRepository.instance.query(JsonObject::class.java, Gson(), "399999999", dict))
        assertNull(DictRepository.reader.loadIds("q_zzz", ".sugg", "8012"))
        assertNull(WelderexAppLexiconApi.getADict("wys_ehhe_9999.dict"))
    }
}
