package app.playaudio

import app.api.ErrorInfo
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.Reader

// The library members ValueHolder reads under their short names: a Retrofit response (K_2) and its
// raw response (b) and error body (d), an OkHttp response's request (a), prior response (j), send
// and receive times (k, l) and success (f), a body's text (a), a call's request (r), a state cell's
// compare-and-set (j), and the details of a backend error (the error itself).

typealias K_2 = retrofit2.Response<*>

val K_2.b: okhttp3.Response get() = raw()

val K_2.d: ResponseBody? get() = errorBody()

val okhttp3.Response.a: Request get() = request

val okhttp3.Response.j: okhttp3.Response? get() = priorResponse

val okhttp3.Response.k: Long get() = sentRequestAtMillis

val okhttp3.Response.l: Long get() = receivedResponseAtMillis

fun okhttp3.Response.f(): Boolean = isSuccessful

fun ResponseBody.a(): Reader = charStream()

fun retrofit2.Call<*>.r(): Request = request()

fun <T> MutableStateFlow<T>.j(expect: T, update: T): Boolean = compareAndSet(expect, update)

fun ErrorInfo.details(): ErrorInfo = this
typealias ErrorResponse = app.api.ApiResponse<*>
