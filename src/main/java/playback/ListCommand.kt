package playback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A command to a list: the position and offset it is to move to. */
class ListCommand(@JvmField val list: CommandList, @JvmField val position: Int, @JvmField val offset: Int)

/** A list that is moved by commands: the last command dispatched, and whether it animates. */
class CommandList {
    private val last = MutableStateFlow<Pair<ListCommand, Boolean>?>(null)

    val commands: StateFlow<Pair<ListCommand, Boolean>?> = last

    fun dispatch(command: ListCommand, animate: Boolean) {
        last.value = command to animate
    }
}

/** What holds a list that the player screens move. */
class ListOwner(@JvmField val list: CommandList)
