package albumdto

import catalog.Album
import com.google.gson.annotations.SerializedName
import relatedcontent.RelatedContentType

/** Related content that is a list of albums. */
class RelatedAlbumsContent : RelatedContent() {
    @SerializedName("type")
    val type: RelatedContentType? = null
    @SerializedName("albums")
    val albums: List<Album>? = null
}
