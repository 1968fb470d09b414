/*
 * Maps queue items and entries to a RepeatMode according to the scope passed in, and any item
 * yields None.
 */
package app.visitor2

import app.cache.UnknownBuildTypeException
import app.entity.EntityModes
import playback.RepeatMode as Placeholder
import app.registry.Factory
import model.base.AbstractModel
import player.queue.FmRadioQueueState

class EntityModeVisitor(public val scope: Placeholder) : Factory {
  override fun fromItem(queueState: FmRadioQueueState): Any? = Placeholder.None

  override fun fromEntry(queueState: AbstractModel): Any? {
    val mode = EntityModes.currentMode(null)
    val result = when(scope.ordinal) {
      // Scope ordinal 0 defers to the current entity mode: mode ordinal 0 gives One, 1 gives All,
      // and any other mode throws.
      0 -> when(mode.ordinal) {
          0 -> Placeholder.One
          1 -> Placeholder.All
          else -> throw UnknownBuildTypeException(0)
        }
      1 -> Placeholder.None
      2 -> Placeholder.One
      else -> throw UnknownBuildTypeException(0)
    }
    return result
  }
}
