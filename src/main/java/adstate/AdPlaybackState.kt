package adstate

/**
 * The player side an ad listener reaches: the player's [control] (a `player.PlayerControl`) and its
 * ad [counter] (an `AtomicInteger`), both read through casts as the listener finds them.
 */
class AdPlaybackState(val control: Any?, val counter: Any)
