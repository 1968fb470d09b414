package mappers

import app.api.ApiResponse
import app.api.ErrorInfo

object ErrorMappers {
    /** The error a backend's error envelope carries. */
    @JvmStatic
    fun toApiError(response: ApiResponse<*>): ErrorInfo? = response.error()
}
