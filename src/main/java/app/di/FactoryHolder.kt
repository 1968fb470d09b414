package app.di

/** A factory registered for a type (PlaybackUtils.registerFactory). */
class FactoryHolder(val factory: () -> Any)
