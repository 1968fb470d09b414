package app.visitor

import api.ResponseInfo

/**
 * Success result; both dto and info may be null.
 */
data class Ok(val dto: Any?, val info: ResponseInfo?) : Result()
