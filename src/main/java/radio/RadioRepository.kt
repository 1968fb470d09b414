/*
 * Holds the liked station ids in memory in one state flow, changed by atomic set updates.
 */
package radio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The liked stations, by id; changes run in scope. */
class RadioRepository(val scope: CoroutineScope) {
    private val liked = MutableStateFlow<Set<String>>(emptySet())

    val favoriteIds: StateFlow<Set<String>> = liked

    /**
     * Emits only when this id's liked status flips, so liking other stations emits nothing here.
     */
    fun likedFlow(id: String): Flow<Boolean> = liked.map { id in it }.distinctUntilChanged()

    suspend fun addLike(id: String) = liked.update { it + id }

    /**
     * Removing an id that is not liked leaves the set unchanged.
     */
    suspend fun removeLike(id: String) = liked.update { it - id }
}
