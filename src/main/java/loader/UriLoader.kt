package loader

import android.net.Uri

/** Loads a URI through [onLoad]; [loading] is set while a load is under way (DispatchRunnable kind 14 reloads). */
class UriLoader(private val onLoad: (Uri) -> Unit) {
    @JvmField
    var loading = false

    fun load(uri: Uri) {
        loading = true
        onLoad(uri)
    }
}
