/*
 * Builds Coil cache keys for Uri data. android.resource URIs get the night-mode bits of the
 * current uiMode appended, so day and night variants are cached apart; any other URI is keyed by
 * its plain string.
 */
package app.imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options as StoreHolder

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, holder: StoreHolder): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resources may differ between day and night mode
            val uiMode = holder.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
            "$data-$uiMode"
        } else {
            data.toString()
        }
    }
}
