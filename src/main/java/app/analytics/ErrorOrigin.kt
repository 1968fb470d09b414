package app.analytics

/** Where a reported player error arose. */
enum class ErrorOrigin {
    Source,
}
