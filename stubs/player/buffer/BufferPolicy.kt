// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the buffer policy.
package player.buffer

import app.di.BindingBuilder
import player.limits.MaxLimit

class BufferPolicy(@JvmField val sizeLimits: BindingBuilder, @JvmField val maxLimit: MaxLimit)
