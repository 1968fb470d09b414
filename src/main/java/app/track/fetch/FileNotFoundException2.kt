package app.track.fetch

/** A failure at the track file info step, by the state of the file info. */
sealed class FileNotFoundException2 : FileException()

/** No file info was found. */
class FileInfoMissing : FileNotFoundException2()

/** The file info found is out of date. */
class FileInfoStale : FileNotFoundException2()

/** The file info was ready. */
class FileInfoReady : FileNotFoundException2()

/** The file info was taken from the cache. */
class FileInfoCached : FileNotFoundException2()
