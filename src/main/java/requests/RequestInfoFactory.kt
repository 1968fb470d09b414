package requests

import okhttp3.Request
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/** A request as network reports name it: its method, address and the endpoint its service method declares. */
data class RequestInfo(val method: String, val url: String, val endpoint: String?)

object RequestInfoFactory {
    /** The endpoint is the path of the service method's HTTP annotation, else the address's path. */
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
