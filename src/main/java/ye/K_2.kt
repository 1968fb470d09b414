package ye

import app.retrofit.ReportingCall
import app.retrofit.ReportingCallAdapterFactory
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/** The call adapter [ReportingCallAdapterFactory] gives calls of any other body: the call is reported. */
class K_2(
    val valueType: Lazy<Type>,
    val annotations: Array<Annotation>,
    val factory: ReportingCallAdapterFactory,
) : CallAdapter<Any?, Call<Any?>> {
    override fun responseType(): Type = valueType.value

    override fun adapt(call: Call<Any?>): Call<Any?> = ReportingCall(call, annotations, false, factory.gson, factory.reporter)
}
