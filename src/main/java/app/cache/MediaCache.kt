package app.cache

/** The media cache the playback config holders are handed with their config. */
class MediaCache
