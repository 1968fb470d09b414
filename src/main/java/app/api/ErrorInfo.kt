package app.api

import com.google.gson.annotations.SerializedName

/**
 * The error a backend body carries: its name and message.
 */
data class ErrorInfo(
    @SerializedName("name") val type: String? = null,
    @SerializedName("message") val message: String? = null
) {
    /** The error's name, as the network reporter reads it. */
    fun name() = type

    fun message() = message
}
