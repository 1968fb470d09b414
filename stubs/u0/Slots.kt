// Stand-ins for compose-ui's SubcomposeSlotReusePolicy (a0_2: c = getSlotsToRetain, d =
// areCompatible) and its SlotIdsSet (Z_2, whose set is internal), as app.playaudio.ValueHolder's
// copy of the lazy layout's reuse policy (kind 1) implements them; G_2 is the value its kind 23 holds.
package u0

interface a0_2 {
    fun c(slotIds: Z_2)

    fun d(slotId: Any?, reusableSlotId: Any?): Boolean
}

class Z_2(@JvmField val a: MutableCollection<Any?> = LinkedHashSet())

open class G_2
