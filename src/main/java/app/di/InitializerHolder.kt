package app.di

/** An initializer registered for a type (PlaybackUtils.registerInitializer). */
class InitializerHolder(val factory: () -> Any)
