package F7

import app.retrofit.ReportingCall
import app.retrofit.ReportingCallAdapterFactory
import app.retrofit.ValidatingCall
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The call adapter [ReportingCallAdapterFactory] gives calls of an ApiResponse (kind 17): the call
 * is reported, and its body validated.
 */
class c_2(
    val factory: ReportingCallAdapterFactory,
    val annotations: Array<Annotation>,
    val retrofit: Retrofit,
    val valueType: Lazy<Type>,
    val kind: Int,
) : CallAdapter<Any?, Call<Any?>> {
    override fun responseType(): Type = valueType.value

    override fun adapt(call: Call<Any?>): Call<Any?> = ValidatingCall(
        ReportingCall(call, annotations, false, factory.gson, factory.reporter),
        factory.reporter, factory.parser, factory.analyticsScope,
    )
}
