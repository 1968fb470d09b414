package app.user

import kotlinx.coroutines.flow.first

/**
 * userState is a StateFlow, so this returns its current value at once. That value may be null.
 */
suspend fun UserRepository.awaitUserState(): Any? =
    userState.first()

/** [awaitUserState] as the block a Java caller runs blocking; [completion] is the compiled lambda's, unused. */
class UserLoadContinuation(val repository: UserRepository, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = repository.awaitUserState()
}
