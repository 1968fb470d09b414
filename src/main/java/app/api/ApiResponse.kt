package app.api

import api.ResponseInfo
import com.google.gson.annotations.SerializedName

/**
 * A backend body: the payload, or the error the backend gave, with the response info.
 */
class ApiResponse<T>(
    @SerializedName("data") private val data: T? = null,
    @SerializedName("error") private val error: ErrorInfo? = null,
    @SerializedName("info") private val info: ResponseInfo? = null
) {
    fun data(): T? = data

    fun error(): ErrorInfo? = error

    fun info(): ResponseInfo? = info
}
