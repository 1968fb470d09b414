package entry

import java.util.Date

/** An entry of a GeoState; the user-data update stores it by its kind's ordinal. */
interface StateEntry {
    fun kind(): EntryKind
}

/** The kinds of GeoState entries; ordinals 1 to 4 are the ones the user-data update stores. */
enum class EntryKind {
    NONE,
    NUMBER,
    DATE_RANGE,
    TEXT,
    GROUP,
    HIDDEN,
    SEPARATOR,
}

class NumberEntry(private val value: Int) : StateEntry {
    override fun kind() = EntryKind.NUMBER
    fun number(): Int = value
}

class DateRangeEntry(private val from: Date?, private val to: Date?) : StateEntry {
    override fun kind() = EntryKind.DATE_RANGE
    fun start(): Date? = from
    fun end(): Date? = to
}

class TextEntry(private val value: String) : StateEntry {
    override fun kind() = EntryKind.TEXT
    fun text(): String = value
}

class GroupEntry(val label: TextEntry?, val params: List<param.Param>) : StateEntry {
    override fun kind() = EntryKind.GROUP
}
