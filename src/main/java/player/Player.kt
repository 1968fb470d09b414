package player

/** The host's network side the music SDK is given (AppDependencies.player, ServiceContainer.network). */
interface Player
