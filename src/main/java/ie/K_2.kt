package ie

/** An OkHttp response, as ValueHolder's reporting callback reads the raw response. */
typealias K_2 = okhttp3.Response
