/*
 * Holds one name in six grammatical cases as read from JSON; each form stays null when Gson finds
 * no matching key.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName

class CaseFormsDto {
    @SerializedName("nominative")
    val nominative: String? = null
    @SerializedName("dative")
    val dative: String? = null
    @SerializedName("prepositional")
    val prepositional: String? = null
    @SerializedName("accusative")
    val accusative: String? = null
    @SerializedName("instrumental")
    val instrumental: String? = null
    @SerializedName("genitive")
    val genitive: String? = null
}
