package app.mediasource

/** Where MediaService gets its media, bound in the DI graph. */
class MediaSource
