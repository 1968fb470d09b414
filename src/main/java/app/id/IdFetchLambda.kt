package app.id

import app.account.UserSource
import app.user.UserRepository

class IdFetchLambda(
    private val source: UserSource
) {
    // "0" stands in when no user info or id is available
    suspend operator fun invoke(): String =
        (source as UserRepository).fetchUserInfo()?.account?.uid ?: "0"
}
