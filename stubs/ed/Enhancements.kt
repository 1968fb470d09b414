// Stand-ins for kotlin-reflect's function enhancement builder (n_2: function name a, platform name
// b, parameters c and return type d, each a JVM type with its qualifiers p_2) and the enhancement
// info it makes (l_2), internal to kotlin-reflect, as app.playaudio.ValueHolder (kind 16) uses them.
package ed

open class p_2

class n_2(@JvmField val owner: Any?, @JvmField val a: String, @JvmField val b: String) {
    @JvmField
    val c = ArrayList<Pair<String, p_2?>>()

    @JvmField
    var d: Pair<String, p_2?> = Pair("V", null)
}

class l_2(@JvmField val a: p_2?, @JvmField val b: List<p_2?>, @JvmField val c: Any?)
