// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's persisted state.
package player.storage

class PersistentState(@JvmField val store: Any?, @JvmField val preferences: Any?)
