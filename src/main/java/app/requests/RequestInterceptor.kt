package app.requests

/**
 * The first interceptor of the player services' chain: net.quameren.RequestInterceptor, whose kind
 * 4 (the one its caller passes) stamps each request with a fresh X-Request-Id.
 */
typealias RequestInterceptor = net.quameren.RequestInterceptor
