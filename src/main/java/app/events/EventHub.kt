package app.events

/** The events a player controller publishes. */
class EventHub
