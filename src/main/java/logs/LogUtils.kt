package logs

/** The app's logger, under the name the upload coroutines call. */
typealias LogUtils = logging.Logger2
