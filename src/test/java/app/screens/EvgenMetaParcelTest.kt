/*
 * Writes two EvgenMeta values, one with a null hash, to a Parcel and reads each back through
 * CREATOR, checking that the type and hash survive.
 */
package app.screens

import android.os.Parcel
import app.lambda.Messages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvgenMetaParcelTest {

    @Test
    fun metaWrittenToAParcelReadsBackThroughItsCreator() {
        for (meta in listOf(EvgenMeta(Messages.Deeplink, "h1"), EvgenMeta(Messages.Unknown, null))) {
            val parcel = Parcel.obtain()
            meta.writeToParcel(parcel, 0)
            // Rewinds the parcel so that reading starts at the first written value.
            parcel.setDataPosition(0)
            val read = EvgenMeta.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            assertEquals(listOf(meta.type, meta.hash), listOf(read.type, read.hash))
        }
    }
}
