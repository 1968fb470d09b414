// Stand-in for kotlin-reflect's signature-building escape of a JVM type name (internal to it): a
// class name becomes "L<name>;", a one-character primitive stays as is.
package fd

object p_2 {
    @JvmField
    val a: (String) -> CharSequence = { name -> if (name.length > 1) "L$name;" else name }
}
