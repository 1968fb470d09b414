/*
 * Builds an ExoVideoPlayer for tests from a given ExoPlayer and track selector, with a fresh
 * default instance for each other collaborator, the main looper, and a handler on it. Only the
 * session tracker can also be passed in.
 */
package player

import android.os.Handler
import android.os.Looper
import app.analytics2.PlayerAnalytics
import app.media4.DelegatingAdapter
import app.playback3.PlayerEventLogger
import app.settings.SettingsParser
import codec.LoggingMediaCodecSelector
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import events.EventSink
import parser.ArtistKeyParser
import session.SessionTracker

/** The video player over [exo] and its [trackSelector], on the main looper, with a sink that drops events. */
fun videoPlayer(exo: ExoPlayer, trackSelector: DefaultTrackSelector, session: SessionTracker = SessionTracker()) = ExoVideoPlayer(
    exo, PlayerAnalytics(), trackSelector, ArtistKeyParser(),
    object : EventSink {
        // Both send paths ignore their event, whether it is sent synchronously or asynchronously.
        override fun sendSync(event: Any?) {}
        override fun sendAsync(event: Any?) {}
    },
    DelegatingAdapter(Handler(Looper.getMainLooper())), ObserverHost(), PlayerEventLogger(), VideoComponent {},
    LoggingMediaCodecSelector(), Looper.getMainLooper(), SettingsParser(null), session,
)
