/*
 * Pairs a nullable track id with a nullable StreamDescriptor, imported here under the alias
 * ErrorInfoBase.
 */
package app.playback2

import app.codec.StreamDescriptor as ErrorInfoBase

data class TrackInfo(
    val trackId: String?,
    val codecBitrate: ErrorInfoBase?,
)
