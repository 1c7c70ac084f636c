package welderex.hub

import coil.request.Options

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri

internal class AndroidResourceUriResolver : DataMapper<Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) return null

        // Fetch the package's resources.
        val packageName = data.authority ?: ""
        // Throws if the package is not installed.
        val resources = options.context.packageManager.getResourcesForApplication(packageName)

        // Determine the resID for the data type and name.
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val resId = resources.getIdentifier(name, type, packageName)

        // Require that the resource ID is valid.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        // Return a new Uri that uniquely identifies the drawable's data.
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
    }
}
