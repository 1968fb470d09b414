package app.disclaimer

/** The content rating a list of disclaimers resolves to (ComponentHelper.resolveDisclaimerRating). */
enum class ContentRating {
    Explicit,
    Age18,
}
