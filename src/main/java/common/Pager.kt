package common

import com.google.gson.annotations.SerializedName

/** The "pager" object of a paged list in the backend's JSON. */
class Pager {
    @SerializedName("page")
    val page: Int? = null
    @SerializedName("perPage")
    val perPage: Int? = null
    @SerializedName("total")
    val total: Int? = null
}
