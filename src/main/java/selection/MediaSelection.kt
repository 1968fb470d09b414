package selection

import model.Idle
import model.PlayerStatus
import player.MediaContent

/** What the station screen shows as selected: nothing yet, an idle player, or the playing media. */
sealed interface MediaSelection

data object EmptySelection : MediaSelection

data object IdleSelection : MediaSelection

data class ActiveSelection(val mediaItem: MediaContent?) : MediaSelection

object SelectionFlags {
    /** The player counts as idle only in its [Idle] status. */
    fun isIdle(status: PlayerStatus): Boolean = status is Idle
}
