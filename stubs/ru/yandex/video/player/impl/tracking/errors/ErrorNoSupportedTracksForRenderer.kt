// Stand-in for the video player SDK's "no playable track" errors
// (ru.yandex.video.player.impl.tracking.errors.ErrorNoSupportedTracksForRenderer).
package ru.yandex.video.player.impl.tracking.errors

sealed class ErrorNoSupportedTracksForRenderer(message: String) : Exception(message) {
    class Video : ErrorNoSupportedTracksForRenderer("No supported tracks for the video renderer")
    class Audio : ErrorNoSupportedTracksForRenderer("No supported tracks for the audio renderer")
}
