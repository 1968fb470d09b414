package app.api.envelope

import com.google.gson.annotations.SerializedName
import envelope.Envelope

/**
 * An item known only by its type.
 */
data class TypeEnvelope(@SerializedName("type") override val type: String? = null) : Envelope()
