package command

import com.google.protobuf.Internal
import protocol.MessageType

/** Reads the numbers of PriceSchedule's values list as their enum constants. */
class CommandCache : Internal.ListAdapter.Converter<Int, MessageType> {
    // Numbers with no constant map to UNRECOGNIZED, as protobuf-lite does for open enums.
    override fun convert(from: Int): MessageType = MessageType.fromNumber(from) ?: MessageType.UNRECOGNIZED
}
