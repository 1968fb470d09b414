package selection

import tracks.TrackFormat

/** The entry that plays one [format]. */
class FormatTrack(val format: TrackFormat) : SelectionTrack
