package app.media

import app.mediasource.MediaSource

/** The media service over the media source resolved for it. */
class MediaService(@JvmField val source: MediaSource)
