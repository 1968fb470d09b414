// Stand-ins for kotlin-reflect's bundled protobuf (internal to it), as app.playaudio.ValueHolder's copy
// of GeneratedMessageLite's extension writer (kind 21) reads them: an extendable message (k_2) and its
// extensions' field set (h, a: descriptor -> value; k = writeElement), an extension's descriptor
// (l_2: number a, type b, repeated c), the field types with their wire types (L_2) and a message
// (b_2, f = writeTo).
package nd

import C3.G_2
import com.google.protobuf.ByteString

interface b_2 {
    fun f(output: G_2)
}

class l_2(@JvmField val a: Int, @JvmField val b: L_2, @JvmField val c: Boolean)

enum class L_2(@JvmField val b: Int) {
    DOUBLE(1), FLOAT(5), INT64(0), UINT64(0), INT32(0), FIXED64(1), FIXED32(5), BOOL(0), STRING(2),
    GROUP(3), MESSAGE(2), BYTES(2), UINT32(0), ENUM(0), SFIXED32(5), SFIXED64(1), SINT32(0), SINT64(0),
}

class h(@JvmField val a: MutableMap<Any?, Any?> = sortedMapOf<Any?, Any?>(compareBy { (it as l_2).a })) {
    companion object {
        /** Writes one value of the given type without its tag. */
        @JvmStatic
        fun k(output: G_2, type: L_2, value: Any?) {
            val out = output.out
            when (type) {
                L_2.DOUBLE -> out.writeDoubleNoTag(value as Double)
                L_2.FLOAT -> out.writeFloatNoTag(value as Float)
                L_2.INT64 -> out.writeInt64NoTag(value as Long)
                L_2.UINT64 -> out.writeUInt64NoTag(value as Long)
                L_2.INT32 -> out.writeInt32NoTag(value as Int)
                L_2.FIXED64 -> out.writeFixed64NoTag(value as Long)
                L_2.FIXED32 -> out.writeFixed32NoTag(value as Int)
                L_2.BOOL -> out.writeBoolNoTag(value as Boolean)
                L_2.STRING -> out.writeStringNoTag(value as String)
                L_2.GROUP -> (value as b_2).f(output)
                L_2.MESSAGE -> {
                    val bytes = com.google.protobuf.ByteString.newOutput()
                    val inner = com.google.protobuf.CodedOutputStream.newInstance(bytes)
                    (value as b_2).f(G_2(inner))
                    inner.flush()
                    out.writeBytesNoTag(bytes.toByteString())
                }
                L_2.BYTES -> out.writeBytesNoTag(value as ByteString)
                L_2.UINT32 -> out.writeUInt32NoTag(value as Int)
                L_2.ENUM -> out.writeEnumNoTag(value as Int)
                L_2.SFIXED32 -> out.writeSFixed32NoTag(value as Int)
                L_2.SFIXED64 -> out.writeSFixed64NoTag(value as Long)
                L_2.SINT32 -> out.writeSInt32NoTag(value as Int)
                L_2.SINT64 -> out.writeSInt64NoTag(value as Long)
            }
        }
    }
}

class k_2(@JvmField val a: h)
