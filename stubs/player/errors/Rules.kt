// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the playback error-handling rules.
package player.errors

import player.sdk.RecoverableRule

open class ErrorRule

/** The rules in the order they were added, and those of them a player may recover from. */
class ErrorHandlingRules : ArrayList<ErrorRule>() {
    @JvmField
    val recoverable: MutableList<ErrorRule> = ArrayList()
}

class ExceptionTypeRule(@JvmField val kind: Int, @JvmField val type: Class<*>?) : ErrorRule() {
    constructor(kind: Int) : this(kind, null)
    constructor(type: Class<*>) : this(-1, type)
}

class ConditionRule(@JvmField val kind: Int) : ErrorRule(), RecoverableRule

class FallbackRule(@JvmField val kind: Int) : ErrorRule()

class FrameDropRule : ErrorRule()
