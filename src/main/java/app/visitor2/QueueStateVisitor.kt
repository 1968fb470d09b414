/*
 * Returns a fixed answer per kind code for queue states and queue entries, and the companion
 * shares one instance per kind, with two names pointing at the same kind 4 instance. Only kind 4
 * reads its input, and only in fromItem; every other result is a constant or depends on the
 * current entity mode.
 */
package app.visitor2

import app.cache.UnknownBuildTypeException
import app.entity.EntityModes
import playback.RepeatMode as Placeholder
import app.registry.Factory
import audio.AudioEffectsUtils
import defaults.EmptyValue
import model.base.AbstractModel
import player.queue.FmRadioQueueState

class QueueStateVisitor(private val _kind: Int) : Factory {
  /**
   * Kinds 3, 6, 8 and 9, and any kind above 9 such as ERROR_STATE's kind 10, give false; kind 5
   * gives the number 0 and kind 7 gives Placeholder.None.
   */
  override fun fromItem(queueState: FmRadioQueueState): Any? = when(_kind) {
    0 -> ""
    1 -> EmptyValue
    2 -> null
    3 -> false
    4 -> AudioEffectsUtils.asSingletonList(queueState.current)
    5 -> 0
    6 -> false
    7 -> Placeholder.None
    8 -> false
    9 -> false
    else -> false
  }

  /**
   * Kinds 3 and 6 give false and true, kind 8 a mode-based flag, and kinds 1 and 7 null; every
   * other kind, ERROR_STATE's 10 included, throws NullPointerException.
   */
  override fun fromEntry(queueState: AbstractModel): Any? = when(_kind) {
    0 -> throw NullPointerException()
    1 -> null
    2 -> throw NullPointerException()
    3 -> false
    4 -> throw NullPointerException()
    5 -> throw NullPointerException()
    6 -> true
    7 -> null
    // Kind 8 maps entity mode ordinal 0 to false and 1 to true.
    8 -> when(EntityModes.currentMode(null).ordinal) {
      0 -> false
      1 -> true
      else -> throw UnknownBuildTypeException(0)
    }
    9 -> throw NullPointerException()
    else -> throw NullPointerException()
  }

  companion object {
    /** The one kind that reads the queue state: its current item as a list. */
    @JvmField
    public val queueList: QueueStateVisitor = QueueStateVisitor(4)

    /** [queueList] under the name ComposeUtils.readList reads it by. */
    @JvmField
    public val CANCELLED_STATE: QueueStateVisitor = queueList

    @JvmField
    public val CLOSED_STATE: QueueStateVisitor = QueueStateVisitor(3)

    @JvmField
    public val EMPTY_STATE: QueueStateVisitor = QueueStateVisitor(0)

    @JvmField
    public val ERROR_STATE: QueueStateVisitor = QueueStateVisitor(10)

    @JvmField
    public val FAILED_STATE: QueueStateVisitor = QueueStateVisitor(2)

    @JvmField
    public val IDLE_STATE: QueueStateVisitor = QueueStateVisitor(6)

    @JvmField
    public val READY_STATE: QueueStateVisitor = QueueStateVisitor(1)

    @JvmField
    public val STOPPED_STATE: QueueStateVisitor = QueueStateVisitor(9)

    @JvmField
    public val ZERO_STATE: QueueStateVisitor = QueueStateVisitor(5)

    @JvmField
    public val ACTIVE_STATE: QueueStateVisitor = QueueStateVisitor(7)

    @JvmField
    public val PAUSED_STATE: QueueStateVisitor = QueueStateVisitor(8)
  }
}
