package app.track.row

/** A row of a track list. */
abstract class TrackRow
