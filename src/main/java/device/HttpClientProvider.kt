package device

/** Builds the HTTP client that sends the client headers of [headerInterceptor]. */
class HttpClientProvider(@JvmField val headerInterceptor: Any?)
