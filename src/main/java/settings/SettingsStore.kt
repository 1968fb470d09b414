package settings

/** The settings store the app component is built on (ModuleLambda(11) and (14)). */
class SettingsStore
