package app.player.focus

/** The outcome of validating a backend DTO: whether a required field was missing, and the error text. */
data class ValidationResult(
    val errorsPrint: String,
    val invalid: Boolean,
)
