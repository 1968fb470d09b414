package app.audio

/** The audio engine the player session looks up (AppBindingsModule binds the one [AudioEngineHolder]). */
interface AudioEngine

/** The app's single audio engine. */
object AudioEngineHolder : AudioEngine
