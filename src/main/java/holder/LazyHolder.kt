package holder

/** A lazily obtained value (PlayerServices' provider). */
typealias LazyHolder = Lazy<Any?>
