package app.matrix

import android.os.Bundle
import collect.ReadOnlyMap

/** A group of tracks of one type, by its id. */
data class TrackGroup(@JvmField val id: String, @JvmField val type: Int)

/** The tracks of [group] that a controller picked. */
class TrackOverride(@JvmField val group: TrackGroup, @JvmField val trackIndices: List<Int>)

/** The track selection a controller asks for: its overrides, by group. */
class TrackParams(builder: ParamsBuilder) {
    @JvmField
    val overrides = ReadOnlyMap<TrackGroup, TrackOverride>(builder.overrides)

    /** A builder that starts as a copy of these params, overrides included. */
    fun buildUpon() = ParamsBuilder(HashMap(overrides))

    fun toBundle(): Bundle = Bundle().apply {
        putStringArrayList("overrides", ArrayList(overrides.keys.map { it.id }))
    }
}

class ParamsBuilder(@JvmField val overrides: HashMap<TrackGroup, TrackOverride> = HashMap())
