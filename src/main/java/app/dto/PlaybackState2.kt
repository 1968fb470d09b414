/*
 * Gson-mapped chart position: a required integer position plus optional progress text and shift,
 * each null when absent.
 */
package app.dto

import app.validation.Required
import com.google.gson.annotations.SerializedName

class PlaybackState2 : java.io.Serializable {
    @Required
    @SerializedName("position")
    private val position: Int? = null

    @SerializedName("progress")
    private val progress: String? = null

    @SerializedName("shift")
    private val shift: Int? = null
}
