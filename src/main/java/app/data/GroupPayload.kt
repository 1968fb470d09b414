/*
 * Gson model with a nullable group string and a nullable JSON object value, filled by field name.
 */
package app.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class GroupPayload {

    @SerializedName("group")
    private val group: String? = null

    @SerializedName("value")
    private val value: JsonObject? = null
}
