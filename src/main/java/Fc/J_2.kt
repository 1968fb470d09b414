package Fc

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Room's CursorUtil, under the short name the track-cache DAO code calls it by. */
object J_2 {
    /** The index of [name] in [cursor]'s columns; throws if there is none. */
    @JvmStatic
    fun j(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
