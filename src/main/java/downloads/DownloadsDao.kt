package downloads

/** The DAO of the user's downloaded albums and playlists in the user database; its queries are not in the source. */
class DownloadsDao
