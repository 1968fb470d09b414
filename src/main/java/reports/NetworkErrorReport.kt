package reports

import requests.RequestInfo

/** A network failure of a request. */
data class NetworkErrorReport(val request: RequestInfo, val failure: Any?)
