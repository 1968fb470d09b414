package app.failure

import app.fileinfo.FileInfoError
import app.fileinfo.FileInfoResult
import app.visitor.NetworkError

/** A transport failure of the file-info request, with no HTTP code. */
fun NetworkError.toFileInfoResult(): FileInfoResult = FileInfoError("", error.message ?: "", null, url, error)
