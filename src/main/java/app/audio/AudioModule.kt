package app.audio

/** The audio part of the player's DI scope; the media-source builders resolve it by its class. */
class AudioModule
