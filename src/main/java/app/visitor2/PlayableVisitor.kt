/*
 * Answers playable checks with a fixed result per kind code, and the companion shares one instance
 * for each kind from 0 to 5.
 */
package app.visitor2

import app.playable.Playable
import app.registry.Converter
import app.session.ThrowableUtils
import fmradio.FmRadioPlayable

class PlayableVisitor(private val _kind: Int) : Converter {
  /**
   * Only kind 2 (false) and kind 4 (true) return a flag; kinds 0, 1 and 3 throw
   * NullPointerException, and kind 5 or any other defers to ThrowableUtils.checkState(null).
   */
  override fun fromTrack(playable: Playable): Any? = when(_kind) {
    0 -> throw NullPointerException()
    1 -> throw NullPointerException()
    2 -> false
    3 -> throw NullPointerException()
    4 -> true
    else -> ThrowableUtils.checkState(null)
  }

  /**
   * Every kind gives false here except kind 1, which gives null.
   */
  override fun fromEvent(fmRadioPlayable: FmRadioPlayable): Any? = when(_kind) {
    0 -> false
    1 -> null
    2 -> false
    3 -> false
    4 -> false
    else -> false
  }

  companion object {
    @JvmField
    public val DISABLED_PLAYABLE: PlayableVisitor = PlayableVisitor(2)

    @JvmField
    public val NOT_PLAYABLE: PlayableVisitor = PlayableVisitor(0)

    @JvmField
    public val PENDING_PLAYABLE: PlayableVisitor = PlayableVisitor(3)

    @JvmField
    public val PLAYABLE_FLAG: PlayableVisitor = PlayableVisitor(4)

    @JvmField
    public val UNKNOWN_PLAYABLE: PlayableVisitor = PlayableVisitor(1)

    @JvmField
    public val LOCKED_PLAYABLE: PlayableVisitor = PlayableVisitor(5)

    /** The playable's cover, which the session's meta loader loads. */
    @JvmField
    public val coverMeta: Converter = CoverMetaVisitor
  }
}
