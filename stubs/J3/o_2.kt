// Stand-in for Play services' list of known Google certificates (package-private in
// play-services-basement). Google's certificates are not had here, so the list is empty and no
// package matches it.
package J3

object o_2 {
    @JvmField
    val a: Array<m_2> = emptyArray()
}
