package settings

/** The default settings the radio graph is given and binds (RadioDiModule). */
class DefaultSettings
