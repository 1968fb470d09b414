package app.api.envelope

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import envelope.Envelope

/**
 * An item that carries its payload under "data".
 */
data class DataEnvelope(
    @SerializedName("type") override val type: String? = null,
    @SerializedName("data") val data: JsonObject? = null,
) : Envelope()
