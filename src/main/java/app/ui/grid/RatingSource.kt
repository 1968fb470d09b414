package app.ui.grid

/** Where the player state reads the playing item's rating (like, dislike) from. */
interface RatingSource
