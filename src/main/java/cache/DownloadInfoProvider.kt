package cache

/** What the track cache manager reads a track's download info from (ModuleFactory(8)). */
interface DownloadInfoProvider
