package app.api

import com.google.gson.annotations.SerializedName

/**
 * Represents the response returned by the file info API.
 *
 * This class wraps metadata about a specific download, the [StreamInfo],
 * which includes details such as stream quality, codec, transport, and access URL.
 *
 * @property downloadInfo The [StreamInfo] object containing streaming and download metadata.
 */
class FileInfoResponse {
  /**
   * This is null when the JSON lacks downloadInfo, so callers must check it before reading stream
   * fields.
   */
  @SerializedName(value = "downloadInfo")
  val downloadInfo: StreamInfo? = null
}
