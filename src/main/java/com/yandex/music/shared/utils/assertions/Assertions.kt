package com.yandex.music.shared.utils.assertions

import logging.Logger

/**
 * Reports a broken expectation. This build skips rather than throws: the failure is logged as an
 * error under its tag and the caller goes on with its fallback.
 */
object Assertions {

    @JvmStatic
    fun throwOrSkip(tag: String?, error: Throwable) {
        Logger.log(6, tag, error.message, error)
    }

    @JvmStatic
    fun throwOrSkip(error: Throwable) = throwOrSkip(null, error)
}
