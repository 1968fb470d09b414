package mapping

import app.visitor.NetworkError
import loading.LoadFailure
import loading.LoadResult

object ResultMapper {
    /** A request that never got a response fails with its cause and no HTTP code. */
    fun fromNetworkError(error: NetworkError): LoadResult =
        LoadFailure(null, error.error.toString(), null, error.url, error.error)
}
