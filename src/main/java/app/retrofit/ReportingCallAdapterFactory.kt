/*
 * Retrofit call-adapter factory that claims only methods returning Call. It picks one adapter when
 * the Call's value type has raw type ApiResponse, and a different one for any other value type.
 */
package app.retrofit

import app.api.ApiResponse
import app.dispatch.SharedNetworkReporter
import app.network2.ResponseParser
import kotlinx.coroutines.CoroutineScope as EventContext
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ReportingCallAdapterFactory(
    val reporter: SharedNetworkReporter,
    val parser: ResponseParser,
    val gson: Gson,
    val analyticsScope: EventContext
) :
    CallAdapter.Factory() {
    public override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // This is lazy, so the ParameterizedType cast and the bound lookup run only after the raw
        // type is known to be Call.
        val valueType = lazy(LazyThreadSafetyMode.NONE) {
            getParameterUpperBound(0, returnType as ParameterizedType)
        }

        // Returning null lets Retrofit try its next factory.
        return when (getRawType(returnType)) {
            Call::class.java -> when (getRawType(valueType.value)) {
                ApiResponse::class.java -> F7.c_2(this, annotations, retrofit, valueType, 17)
                else -> ye.K_2(valueType, annotations, this)
            }
            else -> null
        }
    }
}
