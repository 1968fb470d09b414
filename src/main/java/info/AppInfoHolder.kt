package info

/** The application's info, bound by the app-info module (di4.DefinitionFactory 7). */
class AppInfoHolder
