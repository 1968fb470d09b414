/*
 * Gathers the inputs for automatic quality selection: it takes the current network state from one
 * lazily resolved flow and the audio output type from an AudioOutputProvider, then packs them into
 * AutoQualityParams. The services are resolved on first use through LazyServiceProvider and the
 * owner's lazyInstance.
 */
package app.dispatch2

import app.network.NetworkState
import app.network.SpeedKbps
import app.player5.ConfigFlag
import concurrency.CoroutineRunner
import kotlinx.coroutines.flow.StateFlow
import playback.AudioOutputProvider
import playback.AudioOutputType
import playback.AudioOutputTypeLoader
import types.TypeKeys
import kotlinx.coroutines.Dispatchers

class AutoQualityDetector(owner: ConfigFlag) {
    val speedSource: Lazy<Any?>
    val typeSource: Lazy<Any?>
    val connectivityService: Lazy<Any?>

    /**
     * Nothing is resolved at construction; the first detectParams triggers each lookup.
     */
    init {
        this.speedSource = lazy(LazyServiceProvider(owner, 0))
        this.typeSource = lazy(LazyServiceProvider(owner, 1))
        this.connectivityService = owner.lazyInstance(TypeKeys.of(AudioOutputProvider::class.java))
    }

    suspend fun detectParams(): AutoQualityParams {
        // Takes a snapshot of each flow's current value instead of waiting for updates.
        val networkState = (this.speedSource.value as StateFlow<*>).value as NetworkState
        (this.typeSource.value as StateFlow<*>).value as SpeedKbps
        val estimatedSpeed: Int = networkState.speedKbps
        val provider = this.connectivityService.value as AudioOutputProvider
        val networkType = networkState.transport

        // Loaded through CoroutineRunner on the IO dispatcher.
        val audioOutputType = CoroutineRunner.runWith(
            Dispatchers.IO,
            AudioOutputTypeLoader(provider, null)
        ) as AudioOutputType
        // The measured speed is always -1; only the estimated speed comes from the network state.
        return AutoQualityParams(-1, estimatedSpeed, networkType, audioOutputType)
    }
}
