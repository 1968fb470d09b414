package navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import transitions.DefaultTransition

/** One screen shown, with the transition it was entered by. */
class Destination(@JvmField val screen: Any, @JvmField val transition: Any)

/** The screens a player host has navigated to, the last one on top. */
class Navigator {
    private val stack = MutableStateFlow<List<Destination>>(emptyList())

    val backStack: StateFlow<List<Destination>> = stack

    fun push(destination: Destination) {
        stack.value = stack.value + destination
    }

    /** Leaves the top screen: the one below it shows again. */
    fun pop() {
        stack.value = stack.value.dropLast(1)
    }
}

object Navigation {
    /** Bit 4 of mask leaves out the transition: the default one is used. */
    @JvmStatic
    fun navigate(navigator: Navigator, screen: Any, transition: Any?, mask: Int) {
        navigator.push(Destination(screen, if (mask and 4 != 0 || transition == null) DefaultTransition else transition))
    }
}
