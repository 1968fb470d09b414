package selection

import tracks.TrackFormat

/** One kind of track a player offers (video or audio): its entries, the chosen one and the format playing now. */
interface TrackSelection {
    val tracks: List<SelectionTrack>

    fun getSelectedTrack(): SelectionTrack?

    fun getCurrentFormat(): TrackFormat?
}

/** An entry of a [TrackSelection]: automatic ([AutoTrack]), off ([DisabledTrack]) or one format ([FormatTrack]). */
sealed interface SelectionTrack
