package welderex.hub

import androidx.lifecycle.ViewModel
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Answers the requests of the app's own web pages (help, about, guides). */
class RequestHandler : ViewModel() {

    /**
     * A page under "https://localhost/": the file of that path (query dropped) in the app's
     * ".ui_resources" pack; null when the pack or the file is missing.
     */
    fun loadHtml(url: String): InputStream? {
        val path = url.removePrefix("https://localhost/").substringBefore("?")
        val bytes = ResourceManager.getInstance().getAssets("8215", ".ui_resources")?.read(path)
        return bytes?.let { ByteArrayInputStream(it) }
    }

    /** A server page the web page asks for: fetched as it is; null when it cannot be read. */
    fun loadPhp(url: String): InputStream? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                ByteArrayInputStream(connection.inputStream.use { it.readBytes() })
            } else {
                null
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        WelderexLogApi.exception("RequestHandler", e)
        null
    }
}
