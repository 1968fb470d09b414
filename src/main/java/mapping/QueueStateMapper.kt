package mapping

import app.playable.QueueState

/** di4.DefinitionFactory 23: the queue state as it is stored; the mapping is not in the source, so the state goes as it is. */
object QueueStateMapper {
    @JvmStatic
    fun convert(state: QueueState): Any = state
}
