/*
 * Resolves services from the dependency graph that the started application puts in GlobalContext,
 * and checks how each module wires them: which lookups share one instance and which dependency
 * each built object holds. Every test reads GlobalContext.current, so the graph must be started
 * before a test runs.
 */
package app.modules

import androidx.datastore.core.DataStore
import app.auth.AuthService
import component.AppComponent
import feature.gridstation.StationHolder
import feature.gridstation.StationProviders
import featureconfig.FeatureConfig
import featuregateway.FeatureGateway
import searchconfig.SearchConfig
import searchrepo.SearchRepository
import settings.SettingsStore
import storage.StorageProvider
import java.io.File
import app.di2.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.TokenStore
import app.component.MusicComponent
import app.container.ServiceContainer
import app.di3.AppDependencies
import components.MediaComponent
import components.MediaComponentProvider
import tracking.TrackingStore
import trackingdata.TrackingRepository
import app.media2.PlaybackStopper
import app.playback.playStation
import app.playback6.PlaybackViewModel
import app.queue2.PlaybackRepository
import app.services.PrimaryService
import app.api.ApiClient
import app.apiconfig.ApiConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The services each root module binds, resolved from the graph RadioApplication starts. */
@RunWith(RobolectricTestRunner::class)
class RootModulesTest {

    @Test
    fun extraModuleSharesOneAuthServiceAndTokenStore() {
        // Two lookups of TokenStore return the same instance, and so do two lookups of
        // AuthService.
        val store = GlobalContext.current.get(TokenStore::class)
        assertSame(store, GlobalContext.current.get(TokenStore::class))
        assertSame(GlobalContext.current.get(AuthService::class), GlobalContext.current.get(AuthService::class))
    }

    @Test
    fun mainModuleBuildsTheAppComponentOnTheGraphsSettings() {
        val component = GlobalContext.current.get(AppComponent::class) as AppComponent
        // The component must hold the very SettingsStore that the graph hands out.
        assertSame(GlobalContext.current.get(SettingsStore::class), component.settings)
    }

    @Test
    fun featureModulesBuildGatewayAndSearchOnTheirConfigs() {
        val gateway = GlobalContext.current.get(FeatureGateway::class) as FeatureGateway
        // The gateway and the search repository must each hold the graph's own config instance.
        assertSame(GlobalContext.current.get(FeatureConfig::class), gateway.config)
        val search = GlobalContext.current.get(SearchRepository::class) as SearchRepository
        assertSame(GlobalContext.current.get(SearchConfig::class), search.config)
    }

    @Test
    fun supportModuleOpensTheSettingsStorageOnce() {
        val holder = GlobalContext.current.get(StationHolder::class) as StationHolder
        // The holder's station value is a StationProviders, and its lazy station yields the
        // settings DataStore.
        val store = (holder.station.value as StationProviders).lazyStation.value
        assertTrue(store is DataStore<*>)
        val stores = (GlobalContext.current.get(StorageProvider::class) as StorageProvider).stores
        // The key joins "global" and "settings_storage" with the platform separator. Getting the
        // same instance back shows that the storage was opened once.
        assertSame(store, stores["global${File.separator}settings_storage"])
    }

    @Test
    fun runtimeModuleKeepsTheGraphsTrackingStore() {
        val repository = GlobalContext.current.get(TrackingRepository::class) as TrackingRepository
        assertSame(GlobalContext.current.get(TrackingStore::class), repository.store)
    }

    @Test
    fun rootAndAppModulesBuildTheMusicAndMediaComponentsOnOneAppDependencies() {
        val dependencies = GlobalContext.current.get(AppDependencies::class)
        // The music and media components must share the one AppDependencies instance.
        assertSame(dependencies, (GlobalContext.current.get(MusicComponent::class) as MusicComponent).dependencies)
        assertSame(dependencies, (GlobalContext.current.get(MediaComponent::class) as MediaComponent).dependencies)
        val provider = GlobalContext.current.get(MediaComponentProvider::class) as MediaComponentProvider
        assertSame(GlobalContext.current.get(ServiceContainer::class), provider.container)
        // The provider's container is the graph's ServiceContainer, and that container's config is
        // the same AppDependencies.
        assertSame(dependencies, provider.container.config)
    }

    @Test
    fun thePlayerScreensViewModelResolvesAndFollowsTheStationPlayingNow() {
        // PlaybackRepository is looked up in the graph's scope, which must exist at this point.
        val repository = GlobalContext.current.scope!!.get(PlaybackRepository::class) as PlaybackRepository
        val model = PlaybackViewModel(repository)
        assertTrue(model.service is PrimaryService)
        // Before any station plays, the first value of currentStream is null.
        assertNull(runBlocking { repository.currentStream.first() })
        // Playing a station through the stopper's timer switches the repository's stream to
        // "jazz".
        playStation((GlobalContext.current.get(PlaybackStopper::class) as PlaybackStopper).timer)
        assertEquals("jazz", runBlocking { repository.currentStream.first() }!!.streamId)
    }

    @Test
    fun theApiClientsModuleFromTheStartBuildsOneClientOnTheGraphsConfig() {
        val client = GlobalContext.current.get(ApiClient::class) as ApiClient
        assertSame(GlobalContext.current.get(ApiConfig::class), client.config)
        // A second lookup returns the same client, so the module builds it once.
        assertSame(client, GlobalContext.current.get(ApiClient::class))
    }
}
