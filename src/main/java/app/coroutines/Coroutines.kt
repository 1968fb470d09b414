package app.coroutines

/**
 * What taking a refreshed session found: the session itself (app.network2.CacheEntry), nothing to
 * take (session.Idle), or a hand-over still running (session.Active).
 */
abstract class Coroutines
