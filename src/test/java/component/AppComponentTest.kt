/*
 * Checks, under Robolectric, that the app component from the global context builds an integration
 * graph whose bindings are the very instances the application's graph hands out. Both tests reach
 * the graph through the component's integration value and its injector scope, then compare lookups
 * with assertSame. A binding that creates a second instance in either container therefore fails
 * even when the two objects are equal.
 */
package component

import app.analytics.EventReporter
import app.di2.GlobalContext
import app.integration.IntegrationApi
import app.network.ConnectivityStateProvider
import app.network2.AppStorage
import app.session.SessionProvider
import app.shared.dispatch.DispatchWrapper
import app.user.UserRepository
import com.music.radio.HostStores
import lyrics.LyricsCache
import network.MultiHostCache
import network.Node2
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackRepository
import store.LyricsStore
import store.StoreHolder
import tracks.TrackCache
import tracks.TrackMapper

/**
 * The start's app component builds the integration's graph over the host's stores (ServiceBindings)
 * and hands out its lookups in the application's graph (ModuleLambda 8–19).
 */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theIntegrationGraphHandsOutTheHostsStoresAndItsNetworkBindings() {
        val component = GlobalContext.current.get(AppComponent::class) as AppComponent
        // The !! makes a graph with no scope fail the test with a NullPointerException here,
        // before any lookup runs.
        val graph = component.integration.value.graph.injector.scope!!
        assertSame(HostStores, graph.get(StoreHolder::class))
        val cache = graph.get(MultiHostCache::class) as MultiHostCache
        // The cache must hold the graph's own connectivity provider, so both observe one network
        // state.
        assertSame(graph.get(ConnectivityStateProvider::class), cache.networkState)
        assertSame(component.integrationApi.value, GlobalContext.current.get(IntegrationApi::class))
        assertSame(component.nodes.value, GlobalContext.current.get(Node2::class))
        // Track cache and mapper must be shared singletons, not rebuilt for each container.
        assertSame(graph.get(TrackCache::class), GlobalContext.current.get(TrackCache::class))
        assertSame(graph.get(TrackMapper::class), GlobalContext.current.get(TrackMapper::class))
        assertSame((graph.get(LyricsCache::class) as LyricsCache).store, GlobalContext.current.get(LyricsStore::class))
        // The application's event reporter is the integration's, which is the host's own: no loop.
        assertSame(HostStores.dependencies.playbackStore.value, GlobalContext.current.get(EventReporter::class))
        assertSame(graph.get(AppStorage::class), (GlobalContext.current.get(UserRepository::class) as UserRepository).storage)
    }

    @Test
    fun theDatabaseComponentHandsOutItsProviderAndRepository() {
        val component = GlobalContext.current.get(AppComponent::class) as AppComponent
        val graph = component.integration.value.graph.injector.scope!!
        // Only the type is checked here, not identity across containers.
        assertTrue(graph.get(SessionProvider::class) is SessionProvider)
        // The dispatch wrapper must wrap the graph's playback repository, not one of its own.
        assertSame(graph.get(PlaybackRepository::class), (graph.get(DispatchWrapper::class) as DispatchWrapper).repository)
    }
}
