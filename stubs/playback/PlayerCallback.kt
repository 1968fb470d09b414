// Stand-in for the video player SDK's callback of its external player delegate, as
// app.network.call.CallExchange's player constructor holds it.
package playback

interface PlayerCallback
