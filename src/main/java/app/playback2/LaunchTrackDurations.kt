package app.playback2

/** A launch's three phases in milliseconds: want-play to track url, url to first data, first data to playing. */
typealias LaunchTrackDurations = LaunchTrackMetricsAnalytic
