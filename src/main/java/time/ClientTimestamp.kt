package time

/** The client's time of a track event (TrackTimestampDto): an ISO 8601 string, kept as sent. */
typealias ClientTimestamp = music.time.DateTimeDto
