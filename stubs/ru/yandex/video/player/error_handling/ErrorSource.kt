// Stand-in for the video player SDK's error origins (ru.yandex.video.player.error_handling.ErrorSource).
package ru.yandex.video.player.error_handling

enum class ErrorSource {
    PLAYER_DELEGATE,
}
