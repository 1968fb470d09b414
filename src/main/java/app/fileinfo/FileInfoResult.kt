package app.fileinfo

import app.codec.StreamDescriptor

/** What TrackUrlResolver learns of a track's file: its stream, none, or the error. */
sealed class FileInfoResult

data class FileInfoAvailable(val stream: StreamDescriptor) : FileInfoResult()

class FileInfoUnavailable : FileInfoResult()

/** A backend error (name and message), an HTTP error (code and body) or a transport failure. */
data class FileInfoError(val title: String, val message: String, val code: Int?, val endpoint: String, val cause: Throwable? = null) : FileInfoResult() {
    constructor(code: Int, body: String, endpoint: String) : this("", body, code, endpoint)
}
