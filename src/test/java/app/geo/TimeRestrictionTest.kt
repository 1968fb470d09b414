/*
 * Round-trips a TimeRestriction through a Parcel and checks that the end date and both item lists
 * come back equal to what was written.
 */
package app.geo

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TimeRestrictionTest {

    @Test
    fun aRestrictionComesBackFromItsParcel() {
        val restriction = TimeRestriction(Date(1_000L), arrayListOf(Messages("radio"), Messages("video")), arrayListOf(Messages("podcast")))
        val parcel = Parcel.obtain()
        restriction.writeToParcel(parcel, 0)
        // The position must go back to the start, or the creator would read from the end of the
        // written data.
        parcel.setDataPosition(0)
        val read = TimeRestriction.CREATOR.createFromParcel(parcel)
        assertEquals(Date(1_000L), read.until)
        assertEquals(restriction.blockedItems, read.blockedItems)
        assertEquals(restriction.allowedItems, read.allowedItems)
    }
}
