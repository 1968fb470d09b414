package events

/** The log a player-state factory keeps of the states it built. */
class StateLog
