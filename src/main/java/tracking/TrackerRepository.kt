package tracking

/** Where the playback trackers are kept, which the playback metadata provider is built with. */
interface TrackerRepository
