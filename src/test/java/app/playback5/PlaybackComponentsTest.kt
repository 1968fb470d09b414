package app.playback5

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.analytics.AnalyticsSink
import app.analytics.EventReporter
import app.audio.PlayerState2
import app.integration.MusicIntegrationConfiguration
import app.media2.SourceAdapter
import app.network.ConnectivityStateProvider
import app.network2.NetworkModule
import app.network2.NetworkProvider
import app.player2.PlaybackItem
import app.playback.ExoPlayerAdapter
import app.settings.SettingsParser
import app.trackcache.TrackCacheStorage
import app.network2.AppStorage
import app.dispatch2.ObjectProvider
import app.user.UserRepository
import app.dispatch.BranchingInvoker
import backend.BackendCallFactory
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network.ClientInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.action.ActionDescriptor
import retrofit2.Retrofit
import services.CrashReporter
import app.session.SessionStoreHolder
import session.TokenStore
import localization.LanguageMap

@RunWith(RobolectricTestRunner::class)
class PlaybackComponentsTest {
    private class Sink : AnalyticsSink() {
        val states = ArrayList<Pair<PlayerState2, Boolean>>()
        override suspend fun invoke(state: PlayerState2, playWhenReady: Boolean): Unit? { states += state to playWhenReady; return Unit }
    }

    @Test
    fun aStationResolvesIntoAPlayerSessionThatPlaysAndReportsToTheSink() {
        val context = RuntimeEnvironment.getApplication()
        val configuration = MusicIntegrationConfiguration(null, null, null, null)
        val reporter = EventReporter()
        val sink = Sink()
        val network = NetworkModule(BackendCallFactory(Retrofit.Builder().baseUrl("http://localhost/").build()), Gson(), lazy { null })
        val components = PlaybackComponents(
            configuration, context, sink, TrackCacheStorage(), NetworkProvider(), SourceAdapter(reporter),
            ConnectivityStateProvider(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), reporter, CrashReporter(),
            ClientInfoProvider(context, configuration, TokenStore(), CrashReporter(), LanguageMap()), network,
            UserRepository(object : AppStorage {}, BranchingInvoker(5, null), ObjectProvider(0), SessionStoreHolder(context)), lazy { null },
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var adapter: ExoPlayerAdapter? = null
        val job = scope.launch {
            adapter = components.resolveStream(PlaybackItem("file:///station.mp3"), MutableSharedFlow<Any>(), MutableSharedFlow<Any>(), object : ActionDescriptor {}, )
            adapter!!.play()
        }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val session = adapter!!.player
        assertEquals("file:///station.mp3", session.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(session.player.playWhenReady)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sink.states.any { it.second })
        scope.cancel()
    }
}
