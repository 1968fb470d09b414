package requests

import okhttp3.Request
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * A request as network reports name it: its method, its address (the endpoint the reports are
 * keyed by, as the reporter's timings are) and the path its service method declares.
 */
data class RequestInfo(val method: String, val endpoint: String, val path: String)

object RequestInfoFactory {
    /** The declared path is the service method's HTTP annotation's, else the address's path. */
    @JvmStatic
    fun create(request: Request, annotations: Array<Annotation>): RequestInfo {
        val declared = annotations.firstNotNullOfOrNull {
            when (it) {
                is GET -> it.value
                is POST -> it.value
                is PUT -> it.value
                is DELETE -> it.value
                is PATCH -> it.value
                is HEAD -> it.value
                else -> null
            }
        }
        return RequestInfo(request.method, request.url.toString(), declared ?: request.url.encodedPath)
    }
}
