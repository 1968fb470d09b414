// The player that the video player SDK's external player delegate (app.network.call.CallExchange's
// player constructor) drives: the program's engine.PlayerEngine.
package player

typealias PlayerEngine = engine.PlayerEngine
