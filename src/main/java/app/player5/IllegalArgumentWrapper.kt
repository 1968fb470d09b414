/*
 * Wraps an IllegalArgumentException in PlaybackException2; createError and cause both return it.
 */
package app.player5

class IllegalArgumentWrapper(private val illegalArgumentCause: IllegalArgumentException, i: Int) : PlaybackException2(illegalArgumentCause, i) {

    override fun createError(): RuntimeException = illegalArgumentCause

    override val cause: Throwable
        get() = illegalArgumentCause
}
