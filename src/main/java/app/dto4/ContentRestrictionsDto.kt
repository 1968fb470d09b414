/*
 * Holds disclaimer strings and an availability flag; Gson maps the JSON key "available" onto
 * isAvailable.
 */
package app.dto4

import com.google.gson.annotations.SerializedName

class ContentRestrictionsDto() {
    @SerializedName("disclaimers")
    private val disclaimers: List<String>? = null

    @SerializedName("available")
    private val isAvailable: Boolean? = null
}
