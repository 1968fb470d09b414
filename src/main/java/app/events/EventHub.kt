package app.events

/** The events a player controller publishes: the video player takes them as its analytics. */
typealias EventHub = app.analytics2.PlayerAnalytics
