package app.di2

/** A DI container of its own (the player's ConfigFlag); the flag is the container's eager start. */
abstract class BooleanFlag(eager: Boolean) : DiContainer(eager)
