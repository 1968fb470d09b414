// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's size limits.
package player.limits

class LimitTracker

class MaxLimit {
    @JvmField
    var value: Int = 0
}

class SizeLimits(@JvmField val width: Int, @JvmField val height: Int)
