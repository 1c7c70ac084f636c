package welderex.hub

import com.google.gson.Gson

/** The app's shared components, reached as AppComponents.holder.instance(): its one Gson. */
object AppComponents {
    val holder: AppComponents get() = this

    fun instance(): AppComponents = this

    val gson: Gson get() = GsonProvider.gson()
}
