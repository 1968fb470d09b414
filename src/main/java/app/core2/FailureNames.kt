package app.core2

import app.codec.AudioCodec
import app.codec.StreamDescriptor
import app.playback2.AudioQuality
import app.playback2.TrackInfo

// The names AppHelpers' failure builders read the track, its stream and the quality by.
internal val TrackInfo.trackUrl: String? get() = trackId
internal val TrackInfo.source: StreamDescriptor? get() = codecBitrate
internal val StreamDescriptor.container: AudioCodec get() = codec
internal val StreamDescriptor.trackId: Int get() = bitrate
internal val AudioQuality.apiValue: String get() = label
