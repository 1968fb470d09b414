package app.playback.errors

import app.track.fetch.ErrorBase
import java.io.IOException

// The player errors that SharedPlayerEventsAccumulator hands on through effectFlow, each as the
// source cause of an ExoPlaybackException. isFileError: the failed source was a local file.

/** A network failure of the source; error is the mapped failure. */
class NetworkPlaybackException(val error: ErrorBase, val isFileError: Boolean) : IOException(error.message, error)

/** The source answered 401. */
class UnauthorizedPlaybackException(val isFileError: Boolean) : IOException("Unauthorized")

/** The backend has no such track. */
class TrackNotFoundPlaybackException(val isFileError: Boolean) : IOException("Track not found")

/** The track may not be played; isRegionLocked when the limit is the region. */
class RestrictedTrackPlaybackException(val isFileError: Boolean, val isRegionLocked: Boolean) : IOException("Track restricted")

/** A renderer failed. */
class RendererPlaybackException : IOException("Renderer error")

/** The audio sink could not be set up. */
class AudioSinkPlaybackException : IOException("Audio sink error")

/** Writing to the audio sink failed. */
class AudioWritePlaybackException : IOException("Audio write error")
