package session

import dispatcher.Dispatcher

/** Hands the tasks of its sessions to [dispatcher] (DispatchRunnable kind 1). */
class EventHub(@JvmField val dispatcher: Dispatcher)
