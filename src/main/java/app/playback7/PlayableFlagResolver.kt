package app.playback7

import app.filter.FilterId
import app.registry.Resolver
import app.request.RequestId
import fmradio.FmRadioContentId
import kotlin.jvm.internal.Intrinsics

/**
 * Only request ids resolve to true; source and filter ids always resolve to false.
 */
class PlayableFlagResolver : Resolver {
  override fun fromSource(
    id: FmRadioContentId
  ): Boolean = false

  override fun fromRequest(
    id: RequestId
  ): Boolean = true

  override fun fromFilter(
    id: FilterId
  ): Boolean = false

  override fun empty(): Boolean {
    // No id is ever available here, so the non-null check always fails.
    Intrinsics.checkNotNullParameter(null, "id")
    return true
  }
}
