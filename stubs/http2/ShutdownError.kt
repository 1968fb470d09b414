// Stand-in for OkHttp's internal ConnectionShutdownException.
package http2

import java.io.IOException

class ShutdownError : IOException()
