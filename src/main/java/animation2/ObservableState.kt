package animation2

import kotlinx.coroutines.flow.StateFlow

/** A state that observers compare new values against. */
class ObservableState(@JvmField val currentState: StateFlow<Any?>)
