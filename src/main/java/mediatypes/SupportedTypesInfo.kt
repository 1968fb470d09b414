/*
 * Gson model mapping JSON supportedTypes to a nullable list of strings.
 */
package mediatypes

import com.google.gson.annotations.SerializedName

class SupportedTypesInfo {
    @SerializedName("supportedTypes")
    private var supportedTypes: List<String>? = null
}
