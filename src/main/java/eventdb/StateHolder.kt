package eventdb

import dispatcher.Dispatcher

/** A state whose changes are handed to [dispatcher] as actions (TaskDispatcher opcode 3). */
class StateHolder(@JvmField val dispatcher: Dispatcher)
