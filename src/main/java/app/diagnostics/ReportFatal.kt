package app.diagnostics

import com.yandex.music.shared.utils.assertions.Assertions

/**
 * Reports a state that must not happen, through the shared assertions.
 */
fun reportFatal(message: String) {
    Assertions.throwOrSkip(IllegalStateException(message))
}
