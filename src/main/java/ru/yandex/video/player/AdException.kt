/*
 * Groups ad failures into a closed set of exception kinds, each wrapping its cause, and uses the
 * cause's toString() as the message when none is given.
 */
package ru.yandex.video.player

sealed class AdException constructor(
    cause: Throwable,
    message: String? = null,
    val details: Map<String, Any>? = null,
) : Exception(message ?: cause.toString(), cause) {

    /**
     * Only this kind passes details on; every other subclass leaves details null.
     */
    class NoAd(cause: Throwable, details: Map<String, Any>?) : AdException(cause, details = details)

    class PlaybackEngineError(exception: PlaybackException) : AdException(exception)

    class NoAdViewAttached(cause: Throwable) : AdException(cause)

    class AdConfigNotExist(cause: Throwable) : AdException(cause)

    class AdUnknown(cause: Throwable) : AdException(cause)
}
