package app.retrofit

import app.api.ErrorInfo
import app.diagnostics.reportFatal
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/*
 * Stands in for an error body whose content was already read, keeping the parsed [error].
 * Only contentLength and contentType may still be used; reading [source] is reported.
 */
class AlreadyConsumedResponseBody(val error: ErrorInfo?, val responseBody: ResponseBody) : ResponseBody() {
    /**
     * Size and type are delegated because they stay valid after the content has been read.
     */
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * Reading is reported, then still served from the wrapped body rather than failing.
     */
    override fun source(): BufferedSource {
        reportFatal("Illegal trying read from AlreadyConsumedResponseBody")
        return responseBody.source()
    }
}
