/*
 * Resolves each id shape a Resolver visits into a value chosen by the kind fixed at construction.
 * For kind 0, an FM radio id yields its content id, a filter id yields an empty string, a request
 * id yields null, and empty() throws. Kind 1 and every other kind behave alike except in empty(),
 * where 1 throws and the rest return true.
 */
package playback2

import app.cache.UnknownBuildTypeException
import app.registry.Resolver
import app.filter.AllFilter
import app.filter.FilterId
import app.filter.NoFilter
import app.request.RequestId
import fmradio.FmRadioContentId

// 0 resolves the FM radio content id; 1 and 2 answer whether the id is of the kind checked by fromLocal.
internal class AudioIdHandler(val kind: Int) : Resolver {

    override fun fromSource(id: FmRadioContentId): Any? {
        return when (kind) {
            0 -> id.contentId
            1 -> false
            else -> false
        }
    }

    override fun fromRequest(id: RequestId): Any? {
        return when (kind) {
            0 -> null
            1 -> false
            else -> false
        }
    }

    override fun fromFilter(id: FilterId): Any? {
        return when (kind) {
            0 -> ""
            1 -> {
                // Only NoFilter and AllFilter are accepted here; any other filter id throws rather
                // than answering false.
                if (id != NoFilter && id != AllFilter) {
                    throw UnknownBuildTypeException(0)
                }
                false
            }
            else -> {
                if (id != NoFilter && id != AllFilter) {
                    throw UnknownBuildTypeException(0)
                }
                false
            }
        }
    }

    override fun empty(): Any? {
        return when (kind) {
            0 -> throw UnknownBuildTypeException(0)
            1 -> throw UnknownBuildTypeException(0)
            else -> true
        }
    }
}
