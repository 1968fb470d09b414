/*
 * Serializable Gson point mapping the short JSON keys "i" and "tp" to intensity and timePoint.
 */
package app.remote.model

import validation.RequiredField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeyframePoint(
    @RequiredField
    @SerializedName("i")
    val intensity: Float?,
    @RequiredField
    @SerializedName("tp")
    val timePoint: Float?
) : Serializable
