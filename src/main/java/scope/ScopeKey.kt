package scope

/** The key of the scope the subscription repository looks up lazily. */
class ScopeKey
