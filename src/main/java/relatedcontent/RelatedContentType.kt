package relatedcontent

import com.google.gson.annotations.SerializedName

/** The "type" of an album's related content. */
enum class RelatedContentType {
    @SerializedName("labels-albums") LabelsAlbums,
    @SerializedName("similar-albums") SimilarAlbums,
    @SerializedName("authors-books") AuthorsBooks,
    @SerializedName("category-albums") CategoryAlbums,
}
