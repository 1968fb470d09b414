package tracks

/** Renders a track's content. */
interface TrackRenderer
