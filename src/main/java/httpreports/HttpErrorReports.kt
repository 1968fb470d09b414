package httpreports

import app.api.ErrorInfo
import requests.RequestInfo
import retrofit2.Response

/** An unsuccessful response ([response], the raw one) of a request, with the backend's error when its body held one. */
data class HttpErrorReport(val request: RequestInfo, val response: okhttp3.Response, val error: ErrorInfo?)

object HttpErrorReports {
    @JvmStatic
    fun withError(response: Response<*>, request: RequestInfo, error: ErrorInfo): HttpErrorReport =
        HttpErrorReport(request, response.raw(), error)

    @JvmStatic
    fun withoutError(response: Response<*>, request: RequestInfo): HttpErrorReport =
        HttpErrorReport(request, response.raw(), null)
}
