/*
 * Pairs a track playable with the codec bitrate and container it plays with.
 */
package app.playback2

import app.codec.CodecBitrate
import storage.ContainerPath

data class TrackTechInfo(
    val playableId: TrackPlayable,
    val codecBitrate: CodecBitrate,
    val container: ContainerPath
)
