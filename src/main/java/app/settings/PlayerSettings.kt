package app.settings

/** The player's settings, made fresh by app.registry.ServiceFactory mode 27. */
class PlayerSettings
