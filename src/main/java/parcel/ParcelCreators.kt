/*
 * Implements one Parcelable.Creator that serves eighteen types, chosen by the kind given at
 * construction. createFromParcel reads the fields for that kind in the order in which they were
 * written. newArray returns a typed array for the same kind, so the kind numbers in both methods
 * must stay in step. Any kind outside 0 to 16 maps to AccountType.
 */
package parcel

import accounts.AccountType
import ads.AdData
import ads.AdSlot
import android.os.Parcel
import android.os.Parcelable
import app.lambda.Messages
import app.screens.EvgenMeta
import headers.HeaderSet
import holders.Holder
import com.google.common.collect.ImmutableList as ButtonList
import markers.Badge
import markers.ItemList
import markers.MarkerInfo
import markers.PositionInfo
import markers.TimeSpan
import ru.yandex.video.player.impl.renderer.CueWithStartEndInfo
import snapshot.Snapshot
import tasks.TaskResult
import tokens.Token

class ParcelCreators(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        // Most kinds hand the parcel to the type's own Parcel constructor; the kinds written out
        // here read their fields inline.
        return when (kind) {
            0 -> ParcelItem(parcel)
            // Reads a required string, a nullable string, then a required string array copied into
            // an immutable list; a null first string or a null array throws.
            1 -> TaggedStrings(parcel.readString()!!, parcel.readString(), ButtonList.copyOf(parcel.createStringArray()!!))
            2 -> Range(parcel)
            3 -> PositionInfo(parcel)
            4 -> MarkerInfo(parcel)
            5 -> ItemList(ArrayList<Any?>().also {
                parcel.readList(it, TimeSpan::class.java.classLoader)
            })
            6 -> {
                // The wire order is start, end, tag, but TimeSpan takes the tag first: longs 100
                // and 200 followed by int 3 become TimeSpan(3, 100, 200).
                val start = parcel.readLong()
                val end = parcel.readLong()
                val tag = parcel.readInt()
                TimeSpan(tag, start, end)
            }
            7 -> Badge(parcel)
            8 -> Snapshot(parcel)
            9 -> TaskResult(parcel)
            10 -> {
                val key = parcel.readString()!!
                // A count comes before the key/value pairs. LinkedHashMap keeps the pairs in
                // written order, and a repeated key keeps the later value. A count of 0 gives an
                // empty map.
                val size = parcel.readInt()
                val map = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    val k = parcel.readString()!!
                    val v = parcel.readString()!!
                    map[k] = v
                }
                HeaderSet(key, map)
            }
            11 -> CueWithStartEndInfo(parcel)
            // Holder's constructor consumes its own fields first, and the index is the int that
            // follows them.
            12 -> Holder(parcel).also { it.index = parcel.readInt() }
            13 -> Token(parcel.readString())
            // valueOf throws IllegalArgumentException for a name that is not a Messages constant.
            14 -> EvgenMeta(Messages.valueOf(parcel.readString()!!), parcel.readString())
            15 -> AdData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            16 -> AdSlot(
                if (parcel.readInt() == 0) null else AdData.CREATOR.createFromParcel(parcel) as AdData?,
                parcel.readInt() != 0,
            )
            else -> AccountType(parcel.readInt(), parcel.readString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelItem>(size)
            1 -> arrayOfNulls<TaggedStrings>(size)
            2 -> arrayOfNulls<Range>(size)
            3 -> arrayOfNulls<PositionInfo>(size)
            4 -> arrayOfNulls<MarkerInfo>(size)
            5 -> arrayOfNulls<ItemList>(size)
            6 -> arrayOfNulls<TimeSpan>(size)
            7 -> arrayOfNulls<Badge>(size)
            8 -> arrayOfNulls<Snapshot>(size)
            9 -> arrayOfNulls<TaskResult>(size)
            10 -> arrayOfNulls<HeaderSet>(size)
            11 -> arrayOfNulls<CueWithStartEndInfo>(size)
            12 -> arrayOfNulls<Holder>(size)
            13 -> arrayOfNulls<Token>(size)
            14 -> arrayOfNulls<EvgenMeta>(size)
            15 -> arrayOfNulls<AdData>(size)
            16 -> arrayOfNulls<AdSlot>(size)
            else -> arrayOfNulls<AccountType>(size)
        } as Array<Any?>
    }
}
