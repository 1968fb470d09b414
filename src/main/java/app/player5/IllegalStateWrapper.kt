/*
 * IllegalStateException counterpart of IllegalArgumentWrapper; createError and cause return the
 * wrapped exception.
 */
package app.player5

class IllegalStateWrapper(private val illegalStateCause: IllegalStateException, i: Int) : PlaybackException2(illegalStateCause, i) {

    override fun createError(): RuntimeException = illegalStateCause

    override val cause: Throwable
        get() = illegalStateCause
}
