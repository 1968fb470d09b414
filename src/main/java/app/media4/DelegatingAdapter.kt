package app.media4

import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase

/**
 * The SIM operator's codes as the client headers send them: mcc and mnc, each null if unknown.
 * Made with no arguments it is the radio-station DAO of the app database, upserting through
 * [adapter].
 */
class DelegatingAdapter(@JvmField val mcc: String?, @JvmField val mnc: String?) {
    constructor() : this(null, null)

    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var adapter: EntityUpsertionAdapter<Any?>? = null
}
