// Stand-in for the video player SDK's playback errors (ru.yandex.video.player.PlaybackException).
package ru.yandex.video.player

sealed class PlaybackException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    class ErrorPreparing(cause: Throwable) : PlaybackException(cause.toString(), cause)

    class ErrorNoPrepare : PlaybackException("Player is not prepared")

    class ErrorSeekPosition(cause: Throwable) : PlaybackException(cause.toString(), cause)

    class FrameDropDetected : PlaybackException("Frame drop detected") {
        var resumePlaybackTimestamp: Long = 0L
    }

    sealed class ErrorInRenderer(cause: Throwable) : PlaybackException(cause.toString(), cause) {
        class FailedQueueSecureInputBuffer(cause: Throwable) : ErrorInRenderer(cause)
        class FailedDequeueInputBuffer(cause: Throwable) : ErrorInRenderer(cause)
        class FailedDequeueOutputBuffer(cause: Throwable) : ErrorInRenderer(cause)
        class FailedReleaseOutputBuffer(cause: Throwable) : ErrorInRenderer(cause)
    }
}
