package retry

import app.track.fetch.ExceptionMapping
import app.track.fetch.RetryConfig
import app.ui.compat.ComposeUtils

/** The config for a response code: the first range holding it picks its config, else [default]. */
fun byResponseCode(vararg pairs: Pair<IntRange, RetryConfig>, default: RetryConfig): ExceptionMapping =
    ComposeUtils.createTypeAdapter(pairs, default)
