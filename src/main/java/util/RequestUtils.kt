package util

import app.network.util.EncodingUtils

/** The request helpers that RetryBackoff shares, over the one EncodingUtils instance. */
class RequestUtils(@JvmField val encoding: EncodingUtils) {
    companion object {
        @JvmField
        var instance: RequestUtils? = null
    }
}
