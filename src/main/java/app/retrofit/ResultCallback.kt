/*
 * Bridges a Retrofit callback into a suspended coroutine. Retrofit calls onFailure or onResponse,
 * and the chosen branch resumes [emitter] with a value or an exception. Kind 0 resumes only with
 * values, so network and HTTP failures reach the caller as results. Other kinds keep Retrofit's
 * usual suspend behaviour.
 */
package app.retrofit

import app.api.ApiResponse
import app.http.requestUrl
import app.result.InvocationResult
import app.visitor.BackendError
import app.visitor.HttpError
import app.visitor.NetworkError
import app.visitor.Ok
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/*
 * kind 0 resumes [emitter] with a backend result (Ok, BackendError, HttpError or NetworkError);
 * any other kind resumes it with the plain body or fails it.
 */
class ResultCallback(val emitter: CancellableContinuation<Any?>, val kind: Int) : Callback<Any?> {
    public override fun onFailure(call: Call<Any?>, error: Throwable) {
        when (kind) {
            // The URL is taken from the call's request, so a failure before any response still
            // names its target.
            0 -> emitter.resume(NetworkError(call.request().url.toString(), error))
            else -> emitter.resumeWithException(error)
        }
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            0 -> {
                val successful = response.isSuccessful
                val message = response.message()
                val code = response.code()
                if (successful) {
                    // Kind 0 expects the converter to produce an ApiResponse; any other body type
                    // fails this cast.
                    val body = response.body() as ApiResponse<*>?
                    val data = body?.data()
                    val invocationError = body?.error()
                    // Data takes priority over an error. A 200 body with both set resolves to Ok,
                    // and a body with neither becomes HttpError(url, 200, message).
                    if (data != null) {
                        emitter.resume(Ok(data, body?.info()))
                    } else if (invocationError != null) {
                        emitter.resume(BackendError(requestUrl(call), code, invocationError))
                    } else {
                        emitter.resume(HttpError(requestUrl(call), code, message))
                    }
                } else {
                    // Only an error body already parsed by the converter carries the backend error.
                    val errorBody = response.errorBody()
                    // For example, a 404 whose consumed body parsed no error gives
                    // MissingInvocationError and then HttpError(url, 404, message). Any other
                    // error body gives UnparsedErrorBody and the same HttpError.
                    val result: InvocationResult = if (errorBody is AlreadyConsumedResponseBody) {
                        val invocationError = errorBody.error
                        if (invocationError != null) InvocationErrorResult(invocationError) else MissingInvocationError
                    } else {
                        UnparsedErrorBody
                    }
                    when (result) {
                        is InvocationErrorResult ->
                            emitter.resume(BackendError(requestUrl(call), code, result.invocationError))
                        MissingInvocationError, UnparsedErrorBody ->
                            emitter.resume(HttpError(requestUrl(call), code, message))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // Retrofit tags each request it builds with an Invocation, and the
                        // non-null assertion assumes this call came from such a request.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val method = invocation.method()
                        val exception = KotlinNullPointerException(
                            "Response from " + method.declaringClass.name + "." + method.name +
                                " was null but response body type was declared as non-null"
                        )
                        emitter.resumeWithException(exception)
                    } else {
                        emitter.resume(body)
                    }
                } else {
                    // Non-2xx responses fail the continuation with HttpException, which keeps the
                    // response for callers.
                    emitter.resumeWithException(HttpException(response))
                }
            }
        }
    }
}
