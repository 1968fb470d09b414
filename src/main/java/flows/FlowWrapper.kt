package flows

import functions.ActionFunction

/** A flow source with its kind and the action run when the incoming client switches. */
class FlowWrapper(val source: Any, val kind: Int, val onSwitch: ActionFunction<*, *>)
