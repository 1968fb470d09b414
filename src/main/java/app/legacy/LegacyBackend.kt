package app.legacy

/** The backend AppHelper(11) picks below API 28. */
class LegacyBackend
