package ie

/** OkHttp's protocol, as TaggedHolder compares a connection's protocol with HTTP/1.0. */
typealias F_2 = okhttp3.Protocol
