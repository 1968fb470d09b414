package app.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface for querying file download information.
 */
internal interface FileInfoApi {
  /**
   * Retrieves file download information for a specific track.
   *
   * @param trackId The identifier of the track to fetch.
   * @param codecs The requested codecs.
   * @param transports The requested transports.
   * @param quality The desired stream quality.
   * @param unixTimestamp The request timestamp.
   * @param signature The request signature.
   * @param measuredNetworkSpeedKbps Measured network speed in kilobits per second, or `null` if not available.
   * @param estimatedNetworkSpeedKbps Estimated network speed in kilobits per second, or `null` if not available.
   * @param network Type of network connection.
   * @param device Device identifier.
   * @return A [Call] with an [ApiResponse] containing a [FileInfoResponse].
   */
  @GET("get-file-info")
  fun getFileInfo(
    @Query("trackId") trackId: String,
    @Query("codecs") codecs: String,
    @Query("transports") transports: String,
    @Query("quality") quality: String,
    @Query("ts") unixTimestamp: Long,
    @Query("sign") signature: String,
    @Query("measuredNetworkSpeedKbps") measuredNetworkSpeedKbps: Int?,
    @Query("estimatedNetworkSpeedKbps") estimatedNetworkSpeedKbps: Int?,
    @Query("network") network: String?,
    @Query("device") device: String?
  ): Call<ApiResponse<FileInfoResponse>>
}
