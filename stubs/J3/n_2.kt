// Stand-in for Play services' byte-array certificate of GoogleCertificates (package-private in
// play-services-basement): a package signature wrapped for comparison.
package J3

class n_2(bytes: ByteArray) : m_2(bytes)
