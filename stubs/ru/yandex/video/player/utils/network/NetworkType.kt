// Stand-in for the video player SDK's network kinds (ru.yandex.video.player.utils.network.NetworkType).
package ru.yandex.video.player.utils.network

enum class NetworkType {
    NETWORK_TYPE_UNKNOWN,
}
