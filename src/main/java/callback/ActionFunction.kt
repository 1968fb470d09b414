package callback

/** A function handed one line of text, as the HTTP logging interceptor passes its log lines. */
typealias ActionFunction = (String) -> Any?
