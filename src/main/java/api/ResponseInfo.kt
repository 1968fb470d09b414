package api

import com.google.gson.annotations.SerializedName

/**
 * What the backend tells about a response; its label names the request in reports.
 */
data class ResponseInfo(@SerializedName("label") private val label: String? = null) {
    fun label(): String? = label
}
