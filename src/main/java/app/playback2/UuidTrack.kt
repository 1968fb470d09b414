/*
 * Reports a track whose extra fields depend on which public constructor built it. With the String
 * constructor (mode 1), writeFields adds the uuid. With the FormatInfo constructor (mode 0),
 * writeFields maps the FormatInfo into uuid, codec and bitrate. Both paths write TrackReport's
 * base fields first.
 */
package app.playback2

import events.EventWriter

import format.FormatInfo

import report.TrackReport

class UuidTrack private constructor(
    trackId: String,
    private val mode: Int,
    private val uuid: Any?,
) : TrackReport(trackId) {
    // Mode 0 holds a FormatInfo, any other mode a plain uuid string.
    override fun writeFields(writer: EventWriter) {
        when (mode) {
            0 -> {
                super.writeFields(writer)
                // A null FormatInfo writes only the base fields; otherwise source, extra and position
                // become uuid, codec and bitrate.
                val format = uuid as FormatInfo? ?: return
                // source and extra must each be a String or null, or the cast throws
                // ClassCastException.
                writer.putString(
                    key = "uuid",
                    value = format.source as String?,
                )
                writer.putString(
                    key = "codec",
                    value = format.extra as String?,
                )
                writer.putInt(
                    key = "bitrate",
                    value = format.position,
                )
            }

            else -> {
                super.writeFields(writer)
                writer.putString(
                    key = "uuid",
                    value = uuid as String?,
                )
            }
        }
    }

    /**
     * Selects mode 1, so the uuid is passed to putString as given, null included.
     */
    constructor(
        trackId: String,
        uuid: String?,
    ) : this(
        trackId = trackId,
        mode = 1,
        uuid = uuid,
    )

    constructor(
        trackId: String,
        uuid: FormatInfo?,
    ) : this(
        trackId = trackId,
        mode = 0,
        uuid = uuid,
    )
}
