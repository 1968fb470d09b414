package likes

import kotlinx.coroutines.CoroutineScope
import radio.RadioRepository

/** The mini-player's like of a station: the station's id is added to the liked stations. */
class LikeStation(private val repository: RadioRepository, private val stationId: String, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.addLike(stationId)
    }
}

/** The mini-player's unlike of a station: the station's id is removed from the liked stations. */
class UnlikeStation(private val repository: RadioRepository, private val stationId: String, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.removeLike(stationId)
    }
}
