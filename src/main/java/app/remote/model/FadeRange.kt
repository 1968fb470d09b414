/*
 * Gson model of fade-in and fade-out start and stop points, each a nullable Double.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class FadeRange(
    @SerializedName("inStart")
    val inStart: Double?,
    @SerializedName("inStop")
    val inStop: Double?,
    @SerializedName("outStart")
    val outStart: Double?,
    @SerializedName("outStop")
    val outStop: Double?,
)
