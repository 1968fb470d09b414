package app.user

/**
 * Equality covers only id and login, so publishing an equal user does not re-emit on a StateFlow.
 */
data class SmallUserImpl(
    val id: String,
    val login: String
)
