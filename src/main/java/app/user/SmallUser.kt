package app.user

/** The signed-in user as the rest of the app sees it: its id and login. */
interface SmallUser {
    val userId: String
    val userLogin: String
}

/**
 * Equality covers only id and login, so publishing an equal user does not re-emit on a StateFlow.
 */
data class SmallUserImpl(
    val id: String,
    val login: String
) : SmallUser {
    override val userId: String get() = id
    override val userLogin: String get() = login
}
