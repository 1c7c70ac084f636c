package welderex.hub

import androidx.lifecycle.ViewModel
import com.google.gson.Gson

/** The app's shared Gson, as the view models ask for it. */
fun ViewModel.getGson(): Gson = GsonProvider.getGson()

fun ViewModel.provideGson(): Gson = GsonProvider.getGson()
