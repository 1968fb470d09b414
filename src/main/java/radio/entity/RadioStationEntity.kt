/*
 * Immutable record of one radio station: stream and image addresses plus optional display
 * metadata.
 */
package radio.entity

/**
 * As a data class, equality compares every field, syncTimestamp included.
 */
data class RadioStationEntity(
    val radioId: String,
    val title: String,
    val stream: String,
    val imageUrl: String,
    val fullImageUrl: String?,
    val imageColor: Int?,
    val isAvailable: Boolean?,
    val videoUrl: String?,
    val isActive: Boolean?,
    val showRecognition: Boolean?,
    val officialSiteUrl: String?,
    val techName: String?,
    val holdingTitle: String?,
    val position: Int,
    val syncTimestamp: Long,
)
