// Stand-in for Play services' certificate data of GoogleCertificates (package-private in
// play-services-basement), under the name the GoogleSignatureVerifier copy in
// app.util.ComponentHelper uses: certificates are equal when their encoded bytes are.
package J3

open class m_2(private val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is m_2 && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
