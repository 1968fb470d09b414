package tracks

/** Options a track is rendered with. */
interface TrackOptions
