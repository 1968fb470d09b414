package handlers

/** The request whose failed authorization asked for a session refresh, as the interceptor's lambda carries it. */
typealias RefreshRequest = (Any?) -> Any?
