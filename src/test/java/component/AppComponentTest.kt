package component

import app.di2.GlobalContext
import app.di2.TypeSpec
import app.network.ConnectivityStateProvider
import com.music.radio.HostStores
import network.MultiHostCache
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.StoreHolder

/** The start's app component builds the integration's graph from the host's stores (ServiceBindings). */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theIntegrationGraphHandsOutTheHostsStoresAndItsNetworkBindings() {
        val graph = (GlobalContext.current.get(AppComponent::class) as AppComponent).integration.value.graph.injector.scope!!
        assertSame(HostStores, graph.get(StoreHolder::class))
        val cache = graph.get(MultiHostCache::class) as MultiHostCache
        assertSame(graph.get(ConnectivityStateProvider::class), cache.networkState)
    }
}
