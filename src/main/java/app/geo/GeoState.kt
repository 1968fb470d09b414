package app.geo

import account.AccountType
import java.util.LinkedList

class GeoState(
    val name: String,
    val code: String,
    val items: LinkedList<Any?>,
    val geoRegion: AccountType,
    val enabled: Boolean,
) {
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
