/*
 * Holds a Gson-mapped type and tag pair and prints it as "type:tag", with a missing value printed
 * as null.
 */
package analytics.tag

import com.google.gson.annotations.SerializedName

class EventTag {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("tag")
    private var tag: String? = null

    override fun toString(): String {
        return "$type:$tag"
    }
}
