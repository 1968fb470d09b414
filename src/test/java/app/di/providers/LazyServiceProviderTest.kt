/*
 * Builds a network module from an empty NetworkSource and checks which service each
 * LazyServiceProvider index yields when invoked. Indices 2, 3, 6 and 7 give request APIs, 0 and 5
 * give sources, and 8 gives a RadioApi. Only types and a request path are checked, so nothing goes
 * over the network.
 */
package app.di.providers

import app.api.request.GetAlbumWithTracksByIdRequestApi
import app.api.request.GetArtistBriefInfoRequestApi
import app.api.request.UsersPlaylistRequestApi
import app.api.request.UsersPlaylistWithRichTracksApi
import app.api.source.AlbumWithTracksSource
import app.api.source.UsersPlaylistSource
import networkmodule.NetworkSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import radio.RadioApi
import session.SessionHelper

class LazyServiceProviderTest {

    @Test
    fun requestApisComeFromTheModulesFactory() {
        val module = SessionHelper.buildNetworkModule(object : NetworkSource {})
        // Each invoke is only type-checked, and no request is sent.
        assertTrue(LazyServiceProvider(module, 2).invoke() is GetAlbumWithTracksByIdRequestApi)
        assertTrue(LazyServiceProvider(module, 3).invoke() is GetArtistBriefInfoRequestApi)
        assertTrue(LazyServiceProvider(module, 6).invoke() is UsersPlaylistWithRichTracksApi)
        assertTrue(LazyServiceProvider(module, 7).invoke() is UsersPlaylistRequestApi)
    }

    @Test
    fun sourcesAndTheRadioApiAreTheBackendsServices() {
        val module = SessionHelper.buildNetworkModule(object : NetworkSource {})
        assertTrue(LazyServiceProvider(module, 0).invoke() is AlbumWithTracksSource)
        assertTrue(LazyServiceProvider(module, 5).invoke() is UsersPlaylistSource)
        // request() builds the call's HTTP request without executing it, so the path can be read
        // offline.
        val call = (LazyServiceProvider(module, 8).invoke() as RadioApi).getAvailableRadioList()
        assertEquals("/radio-stream/available/list", call.request().url.encodedPath)
    }
}
