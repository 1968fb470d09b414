package app.user

import kotlinx.coroutines.flow.first

/**
 * userState is a StateFlow, so this returns its current value at once. That value may be null.
 */
suspend fun UserRepository.awaitUserState(): Any? =
    userState.first()
