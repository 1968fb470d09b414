/*
 * Gson model of one batch of a paged feed: its batch number, whether another batch follows, and
 * its rows, each with an id, types, a title and a list of entities.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

data class InfiniteFeedDto(
    @SerializedName("batchNumber")
    private val batchNumber: Int?,

    @SerializedName("hasNextBatch")
    private val hasNextBatch: Boolean?,

    @SerializedName("rows")
    private val rows: List<FeedRowDto>?
) {
    /**
     * Gson sets these fields by reflection, and any key missing from the JSON leaves its field
     * null.
     */
    class FeedRowDto {
        @SerializedName("rowId")
        private val rowId: String? = null

        @SerializedName("type")
        private val type: String? = null

        @SerializedName("typeForFrom")
        private val typeForFrom: String? = null

        @SerializedName("title")
        private val title: String? = null

        @SerializedName("entities")
        private val entities: List<EntityDto>? = null
    }
}
