/*
 * Resolves every id to null, except that a FilterId other than NoFilter or AllFilter throws
 * UnknownBuildTypeException.
 */
package app.visitor2

import app.cache.UnknownBuildTypeException
import app.filter.AllFilter
import app.filter.FilterId
import app.filter.NoFilter
import app.registry.Resolver
import app.request.RequestId
import fmradio.FmRadioContentId

class IdVisitor : Resolver {
  override fun fromSource(id: FmRadioContentId): Any? = null

  override fun fromRequest(id: RequestId): Any? = null

  /**
   * Comparison is by equals, so only those two filter values pass.
   */
  override fun fromFilter(id: FilterId): Any? = if(id == NoFilter || id == AllFilter) null else throw UnknownBuildTypeException(0)

  override fun empty(): Any? = null
}
