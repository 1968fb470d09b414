package network

import ru.yandex.video.player.utils.network.NetworkType

/** Tells the type of the network the device is on; null when not known. */
fun interface NetworkStateProvider {
    val networkType: NetworkType?
        get() = currentType()

    fun currentType(): NetworkType?
}
