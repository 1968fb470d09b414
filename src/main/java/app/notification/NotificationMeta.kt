/*
 * Immutable bundle of track text, cover data and a Long duration.
 */
package app.notification

import cover.CoverMeta

data class NotificationMeta(
    val title: String,
    val subtitle: String,
    val album: String,
    val artist: String,
    val coverMeta: CoverMeta,
    val duration: Long
)
