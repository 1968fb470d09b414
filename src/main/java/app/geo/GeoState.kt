package app.geo

import account.AccountType
import entry.StateEntry
import java.util.LinkedList

class GeoState(
    val name: String,
    val code: String,
    val items: LinkedList<Any?>,
    val geoRegion: AccountType,
    val enabled: Boolean,
) {
    /** The account id the user-data update writes. */
    var id: String = ""

    /** The account type, region code and entries the user-data update reads. */
    val type: AccountType get() = geoRegion
    val region: String get() = code
    val entries: List<StateEntry> get() = items.filterIsInstance<StateEntry>()

    /**
     * Touching the class runs this init block, so the constructor executes once before any other
     * use.
     */
    companion object {
        init {
            // The default state is built once on class load and not kept.
            GeoState(
                "", "",
                LinkedList<Any?>(),
                AccountType.DEFAULT,
                false
            )
        }
    }
}
