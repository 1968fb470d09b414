package P1

import android.media.browse.MediaBrowser
import android.os.Bundle
import android.service.media.MediaBrowserService
import androidx.media.MediaBrowserServiceCompat

/**
 * The framework browser service behind a MediaBrowserServiceCompat's implementation
 * (PayloadHolder kind 6): it runs in the compat service's context and answers a connecting
 * browser with the compat service's root. The implementation has no children loader, so a
 * children request is answered with none.
 */
class m_2(@JvmField val impl: Any, @JvmField val service: MediaBrowserServiceCompat) : MediaBrowserService() {
    init {
        attachBaseContext(service)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        val root = service.onGetRoot(clientPackageName, clientUid, rootHints) ?: return null
        return BrowserRoot(root.rootId, root.extras)
    }

    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowser.MediaItem>>) {
        result.sendResult(null)
    }
}
