/*
 * Pairs an FM radio stream with its analytics values as a Playable, comparing and hashing by those
 * two fields, while its id is a counter string generated lazily per instance.
 */
package fmradio

import app.music.model.ArtistScreenState
import app.music.model.StorageType
import app.playable.AnalyticsValues
import app.playable.Playable

class FmRadioPlayable(
    val fmRadioStream: FmRadioStream,
    val analyticsValues: AnalyticsValues
) : Playable {
    /**
     * The id is generated on the first call to getId or toString, and it takes no part in equals
     * or hashCode.
     */
    val innerId = lazy(FmRadioLazyFactory(0))

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FmRadioPlayable -> false
        fmRadioStream != other.fmRadioStream -> false
        analyticsValues != other.analyticsValues -> false
        else -> true
    }

    override fun getId(): String = innerId.value as String

    override fun hashCode(): Int {
        var result = fmRadioStream.hashCode()
        result = 31 * result + analyticsValues.hashCode()
        return result
    }

    override fun toString(): String {
        // Reading innerId here generates the id if it was not generated yet.
        return "FmRadioPlayable(innerId=${innerId.value as String}, fmRadioStream=$fmRadioStream)"
    }

    override fun getType() = StorageType.YCATALOG

    override fun getSource(): ArtistScreenState? = null
}
