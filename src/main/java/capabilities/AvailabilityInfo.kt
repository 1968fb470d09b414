/*
 * Gson model mapping the JSON field available to a nullable Boolean.
 */
package capabilities

import com.google.gson.annotations.SerializedName

class AvailabilityInfo {
    @SerializedName("available")
    private var isAvailable: Boolean? = null
}
