package app.dispatch2

import app.network.NetworkState
import app.network.SpeedKbps
import app.player5.ConfigFlag
import app.session.LazyFactory
import concurrency.CoroutineRunner
import flow.ValueHolder
import playback.AudioOutputProvider
import playback.AudioOutputType
import playback.AudioOutputTypeLoader
import app.ui2.ComposeHelpers
import threading.ConcurrentBuilder
import values.LazyValue

class AutoQualityDetector(owner: ConfigFlag) {
    val speedSource: LazyValue
    val typeSource: LazyValue
    val connectivityService: LazyValue

    init {
        this.speedSource = LazyFactory.create(LazyServiceProvider(owner, 0))
        this.typeSource = LazyFactory.create(LazyServiceProvider(owner, 1))
        this.connectivityService = owner.lazyResolve(ComposeHelpers.createClassRef(AudioOutputProvider::class.java))
    }

    suspend fun detectParams(): AutoQualityParams {
        // speedSource was built with kind 0, so it holds the network state, not a speed. Both the
        // estimated speed and the transport come from it.
        val networkState = (this.speedSource.value as ValueHolder).value as NetworkState
        (this.typeSource.value as ValueHolder).value as SpeedKbps
        val estimatedSpeed: Int = networkState.speedKbps
        val provider = this.connectivityService.value as AudioOutputProvider
        val networkType = networkState.transport

        // Loaded through CoroutineRunner on ConcurrentBuilder's dispatcher.
        val audioOutputType = CoroutineRunner.runWith(
            ConcurrentBuilder.dispatcher(),
            AudioOutputTypeLoader(provider, null)
        ) as AudioOutputType
        // Measured speed is always -1 here; only the estimate comes from the network state.
        return AutoQualityParams(-1, estimatedSpeed, networkType, audioOutputType)
    }
}
