package sizes

import retrofit2.Response

object ResponseSizes {
    /** The body's length as the raw response declares it (-1 when unknown). */
    @JvmStatic
    fun bodySize(response: Response<*>): Long = response.raw().body?.contentLength() ?: -1L
}
