package app.api

import com.google.gson.annotations.SerializedName
import app.json.RequiredField

/**
 * Represents metadata and streaming details for a specific stream.
 *
 * This class is used as part of a [FileInfoResponse] and contains
 * information about the quality, codec, bitrate, transport, and access details
 * for a streaming source.
 *
 * All fields are annotated with [RequiredField].
 */
class StreamInfo {
  /**
   * The types stay nullable even though RequiredField marks these keys, because Gson skips
   * constructors and leaves absent keys null.
   */
  @RequiredField
  @SerializedName(value = "quality")
  val quality: String? = null

  @RequiredField
  @SerializedName(value = "codec")
  val codec: String? = null

  /**
   * A boxed Int, so a missing bitrate reads as null rather than 0.
   */
  @RequiredField
  @SerializedName(value = "bitrate")
  val bitrate: Int? = null

  @RequiredField
  @SerializedName(value = "transport")
  private val transport: String? = null

  @RequiredField
  @SerializedName(value = "key")
  val key: String? = null

  @RequiredField
  @SerializedName(value = "url")
  val url: String? = null

  @RequiredField
  @SerializedName(value = "gain")
  val gain: Boolean? = null
}
