// Stand-in for the string helper app.playaudio.ValueHolder (kind 16) wraps a class return type with:
// the prefix, the text, then the suffix ("L" + name + ';').
package R1

object b_2 {
    @JvmStatic
    fun d(suffix: Char, prefix: String, text: String): String = prefix + text + suffix
}
