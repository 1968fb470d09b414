package app.downloads

/** Watches the track downloads, as the player module binds it. */
class DownloadMonitor
