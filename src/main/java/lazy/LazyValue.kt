package lazy

/** A value its producer builds on the first read: kotlin's [Lazy], under the name the media session code casts to. */
class LazyValue(mode: LazyMode, producer: () -> Any?) : Lazy<Any?> by lazy(mode.mode, producer)
