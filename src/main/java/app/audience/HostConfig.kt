package app.audience

/** The host's configuration the radio graph is given (RadioDiModule); its record store is built with it. */
class HostConfig
