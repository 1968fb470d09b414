package player

/** The host's cache side the music SDK is given (AppDependencies.config, ServiceContainer.cache). */
interface ActionDispatcher
