/*
 * Pairs a station id with the time its playback last started.
 */
package radio.entity

data class RadioStationPlaysEntity(
    val radioId: String,
    val lastStartPlayedTimestamp: Long,
)
