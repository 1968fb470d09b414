package app.common

/** The player settings' defaults. */
class Defaults
