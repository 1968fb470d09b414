package playback2

import app.cache.UnknownBuildTypeException
import app.registry.Resolver
import catalog.CatalogContentId
import fmradio.FmRadioContentId
import generated.GeneratedContentId
import generated.PrimaryGeneratedId
import generated.SecondaryGeneratedId

// 0 resolves the FM radio content id; 1 and 2 answer whether the id is of the kind checked by fromLocal.
internal class AudioIdHandler(val kind: Int) : Resolver<Any?> {

    override fun fromSource(id: FmRadioContentId): Any? {
        return when (kind) {
            0 -> id.contentId
            1 -> false
            else -> false
        }
    }

    override fun fromCatalog(id: CatalogContentId): Any? {
        return when (kind) {
            0 -> null
            1 -> false
            else -> false
        }
    }

    override fun fromGenerated(id: GeneratedContentId): Any? {
        return when (kind) {
            // Generated ids have no FM content id, so mode 0 gives an empty string rather than the
            // null given for catalog ids.
            0 -> ""
            1 -> {
                // Only the primary and secondary generated ids are accepted; any other generated
                // id throws in modes 1 and 2.
                if (id != PrimaryGeneratedId && id != SecondaryGeneratedId) {
                    throw UnknownBuildTypeException(0)
                }
                false
            }
            else -> {
                if (id != PrimaryGeneratedId && id != SecondaryGeneratedId) {
                    throw UnknownBuildTypeException(0)
                }
                false
            }
        }
    }

    /**
     * Only modes other than 0 and 1 return true; modes 0 and 1 throw.
     */
    override fun fromLocal(): Any? {
        return when (kind) {
            0 -> throw UnknownBuildTypeException(0)
            1 -> throw UnknownBuildTypeException(0)
            else -> true
        }
    }
}
