package app.dispatch

/** A GET request: its url and url scheme, as network reports describe it. */
class GetRequest(url: String, scheme: String) : RequestInfo(url, scheme)

/** A POST request: its url and url scheme. */
class PostRequest(url: String, scheme: String) : RequestInfo(url, scheme)

/** A PUT request: its url and url scheme. */
class PutRequest(url: String, scheme: String) : RequestInfo(url, scheme)

/** A request with no method, as network reports describe it. */
class EmptyRequest(url: String, scheme: String) : RequestInfo(url, scheme)
