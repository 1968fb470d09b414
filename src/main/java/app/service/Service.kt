package app.service

/** The playback service the player screen's view model keeps for its lifetime (taken from the application's graph). */
interface Service
