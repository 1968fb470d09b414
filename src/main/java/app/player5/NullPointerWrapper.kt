package app.player5

// Custom exception to wrap NullPointerException
class NullPointerWrapper(override val cause: NullPointerException, code: Int) :
    PlaybackException2(cause, code) {
    /**
     * Rethrows the wrapped NullPointerException itself instead of building a new error.
     */
    override fun createError(): RuntimeException {
        return cause
    }
}
