package forwarding

import controller.QueueController
import kotlinx.coroutines.flow.FlowCollector
import model.PlayerStatus

/** Kind 7: hands each status the player reports to the queue controller. */
class ControllerForwarder(
    @Suppress("unused") private val kind: Int,
    private val controller: QueueController,
) : FlowCollector<PlayerStatus> {
    override suspend fun emit(value: PlayerStatus) {
        controller.stateFlow.value = value
    }
}
