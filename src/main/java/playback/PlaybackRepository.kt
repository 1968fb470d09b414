package playback

/** The experiments database's repository, as the database component hands it out (DiBindingLambda kind 1). */
interface PlaybackRepository
