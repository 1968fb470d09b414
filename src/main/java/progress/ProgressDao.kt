package progress

/** The DAO of the user's playback progress in the user database; its queries are not in the source. */
class ProgressDao
