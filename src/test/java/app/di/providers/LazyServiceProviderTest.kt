package app.di.providers

import app.api.request.GetAlbumWithTracksByIdRequestApi
import app.api.request.GetArtistBriefInfoRequestApi
import app.api.request.UsersPlaylistRequestApi
import app.api.request.UsersPlaylistWithRichTracksApi
import app.api.source.AlbumWithTracksSource
import app.network2.NetworkModule
import app.network2.SourceStore
import apifactory.ApiFactory
import com.google.gson.Gson
import networkmodule.NetworkSource
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionHelper

class LazyServiceProviderTest {

    @Test
    fun requestApisComeFromTheModulesFactory() {
        val module = SessionHelper.buildNetworkModule(object : NetworkSource {})
        assertTrue(LazyServiceProvider(module, 2).invoke() is GetAlbumWithTracksByIdRequestApi)
        assertTrue(LazyServiceProvider(module, 3).invoke() is GetArtistBriefInfoRequestApi)
        assertTrue(LazyServiceProvider(module, 6).invoke() is UsersPlaylistWithRichTracksApi)
        assertTrue(LazyServiceProvider(module, 7).invoke() is UsersPlaylistRequestApi)
    }

    @Test
    fun sourcesComeFromTheStoreOrAreNull() {
        val source = object : AlbumWithTracksSource {}
        val module = NetworkModule(SourceStore(mapOf(AlbumWithTracksSource::class.java to source)), Gson(), lazy { ApiFactory() })
        assertSame(source, LazyServiceProvider(module, 0).invoke())
        assertNull(LazyServiceProvider(module, 1).invoke())
        assertNull(LazyServiceProvider(module, 8).invoke())
    }
}
