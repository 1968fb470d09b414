/*
 * Marks a station id as a favorite; timestamp defaults to creation time in epoch milliseconds.
 */
package radio.entity

data class RadioStationsFavoriteEntity(
    val radioId: String,
    val timestamp: Long = System.currentTimeMillis(),
)
