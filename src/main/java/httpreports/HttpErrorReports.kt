package httpreports

import app.api.ErrorInfo
import requests.RequestInfo
import retrofit2.Response

/** An unsuccessful response of a request: its code and the backend's error when its body held one. */
data class HttpErrorReport(val request: RequestInfo, val code: Int, val error: ErrorInfo?)

object HttpErrorReports {
    @JvmStatic
    fun withError(response: Response<*>, request: RequestInfo, error: ErrorInfo): HttpErrorReport =
        HttpErrorReport(request, response.code(), error)

    @JvmStatic
    fun withoutError(response: Response<*>, request: RequestInfo): HttpErrorReport =
        HttpErrorReport(request, response.code(), null)
}
