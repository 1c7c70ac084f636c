/*
 * Serves files from the APK's assets for file URIs whose first path segment is android_asset. The
 * nested factory accepts only those URIs. The fetcher opens the rest of the path from the assets,
 * buffers it, creates the cache directory if needed, and returns the stream with a value computed
 * from the path.
 */
package welderex.hub

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import okio.buffer
import okio.source

class AssetUriFetcher(private val uri: Uri, private val context: u03) :
  og1 {

  override suspend fun a(): ng1 {
    // Asset path without the leading "android_asset" segment
    val pathSegments = uri.pathSegments.drop(1).joinToString("/")
    val source = context.a.assets.open(pathSegments).source().buffer()
    val options = bs()
    val cacheFile = context.a.cacheDir
    cacheFile.mkdirs()
    val cache = cz3(source, cacheFile, options)

    val mimeType = i.b(MimeTypeMap.getSingleton(), pathSegments)
    return dz3(cache, mimeType, 3)
  }

  class AssetUriFetcherFactory : og1.a<Uri> {
    override fun a(data: Uri, options: u03): og1? {
      // Any other scheme or first segment returns null, so this factory accepts only asset URIs.
      if (data.scheme != ContentResolver.SCHEME_FILE || data.pathSegments.firstOrNull() != "android_asset") {
        return null
      }
      return AssetUriFetcher(data, options)
    }
  }
}
