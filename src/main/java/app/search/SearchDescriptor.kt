package app.search

/** A search request as SearchUiUtils.buildSearchDescriptor builds it. */
data class SearchDescriptor(
    val baseQuery: String,
    val ownerQuality: String,
    val parsedDesignerIdentifier: String,
    val parsedDesignerClientId: String,
    val versionFilter: String,
    val queryIsNumeric: Boolean,
)
