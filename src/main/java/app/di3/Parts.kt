package app.di3

import kotlin.Lazy

// The purchase parts of the music SDK's ServiceContainer.

class Placeholder

class EventContext

/** The subscriptions, over a lazy handle on the graph's [scope] binding. */
class SubscriptionRepository(@JvmField val scope: Lazy<Any?>)
