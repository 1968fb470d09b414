package app.playback2

/** What a launch is measured for: a track or a stream, known by its label. */
abstract class Playable {
    abstract fun label(): String
}
