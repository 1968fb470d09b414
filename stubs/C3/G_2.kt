// Stand-in for kotlin-reflect's bundled protobuf CodedOutputStream (internal to it), as
// app.playaudio.ValueHolder's copy of the extension writer (kind 21) writes tags (I) through it; it
// writes to the served protobuf-javalite stream it wraps.
package C3

import com.google.protobuf.CodedOutputStream

class G_2(@JvmField val out: CodedOutputStream) {
    fun I(number: Int, wireType: Int) {
        out.writeTag(number, wireType)
    }
}
