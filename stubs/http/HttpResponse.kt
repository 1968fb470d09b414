// Stand-in for OkHttp's Response as its internal Exchange reads it: the response's headers.
package http

import okhttp3.Headers

class HttpResponse(@JvmField val headers: Headers) {
    companion object {
        /** [response]'s last value of the header [name], or null. */
        @JvmStatic
        fun header(response: HttpResponse, name: String): String? = response.headers[name]
    }
}
