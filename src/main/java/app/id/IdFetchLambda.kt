package app.id

import account.UserInfoSource
import app.user.UserRepository

class IdFetchLambda(
    private val source: UserInfoSource
) {
    // "0" stands in when no user info or id is available
    suspend operator fun invoke(): String =
        (source as UserRepository).fetchUserInfo()?.info?.id ?: "0"
}
