package app.util

import android.net.Uri
import app.media5.containerToString
import app.playback2.Playable
import app.playback2.StreamPlayable
import app.playback2.TrackPlayable
import storage.ContainerPath

object UriUtils {
    /**
     * The uri a playable is played from, as its launch reports name it: a stream's own uri, or a
     * track's player uri (demoplayer://track/<trackId>?playableId=<id>, as PlaybackUtils.parseTrackUri
     * reads it).
     */
    @JvmStatic
    fun buildHandle(source: Playable): String = when (source) {
        is TrackPlayable -> Uri.Builder().scheme("demoplayer").authority("track").appendPath(source.trackId)
            .appendQueryParameter("playableId", source.label()).build().toString()
        is StreamPlayable -> source.label()
        else -> source.label()
    }

    /** The container's name as events carry it (Hls, Enc, Raw), or null when it is not known. */
    @JvmStatic
    fun containerToString(container: ContainerPath?): String? = container?.containerToString()
}
