package app.http

import retrofit2.Call

/**
 * The URL the call was made for.
 */
fun requestUrl(call: Call<*>): String = call.request().url.toString()
