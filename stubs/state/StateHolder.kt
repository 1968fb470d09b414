// Stand-in for the video player SDK's external-player state holder, made with its first state,
// as app.network.call.CallExchange's player constructor makes it.
package state

class StateHolder(@Volatile @JvmField var state: Int)
