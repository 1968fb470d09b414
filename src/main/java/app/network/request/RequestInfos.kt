package app.network.request

import app.dispatch.GetRequest
import app.dispatch.PostRequest
import app.dispatch.PutRequest
import app.dispatch.RequestInfo
import okhttp3.Request

/** The request as network reports describe it, by its method; null for a method they don't track. */
fun Request.resolveRequestInfo(): RequestInfo? = when (method) {
    "GET" -> GetRequest(url.toString(), url.scheme)
    "POST" -> PostRequest(url.toString(), url.scheme)
    "PUT" -> PutRequest(url.toString(), url.scheme)
    else -> null
}
