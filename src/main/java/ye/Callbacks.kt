package ye

import retrofit2.Response

/** A Retrofit call, as ValueHolder's reporting callback is handed it. */
typealias c_2 = retrofit2.Call<*>

/** A Retrofit callback in the shape ValueHolder implements it: J = onFailure, P = onResponse. */
interface f_2 {
    fun J(call: c_2, e: Throwable?)

    fun P(call: c_2, response: Response<*>)
}
