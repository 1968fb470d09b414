package font.support

import D0.p_2
import D0.s_2
import Dd.Z_2
import Oc.u_2
import Rc.Q_2
import Rc.S_2
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.view.accessibility.AccessibilityNodeInfo
import app.metadata.q_2
import ie.A_2
import java.io.InputStream
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import ru.yandex.video.player.impl.tracking.data.TrackFormatData
import ru.yandex.video.player.tracks.TrackType

/**
 * The stream and resource helpers return null instead of throwing when a Typeface cannot be built.
 */
internal abstract class TypefaceProvider {
    private val fontCache = ConcurrentHashMap<Any, Any>()

    /**
     * Create Typeface instance based on a given font info.
     */
    abstract fun createFromFontInfo(
        context: Context,
        entry: c1.f_2,
        fallbackResource: Resources,
        style: Int,
    ): Typeface?

    /**
     * Create Typeface instance based on a given font families.
     */
    abstract fun createFromFontFamilies(
        context: Context,
        families: Array<out h1.f_2>?,
        style: Int,
    ): Typeface?

    // Below are utility functions for implementing fonts.

    /**
     * Find the best font amongst multiple font attributes.
     */
    open fun findBestMatch(fonts: Array<out h1.f_2>, style: Int): h1.f_2? {
        // Weight 700 when BOLD is set, otherwise 400. ITALIC only decides the variation match.
        val desiredWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val desiredVariation = (style and Typeface.ITALIC) != 0

        var bestMatch: h1.f_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and a variation mismatch adds 1, so weight dominates.
            // For BOLD|ITALIC, an upright 600 font scores 201 and an italic 400 font scores 600.
            val score = abs(font.c - desiredWeight) * 2 + if (font.d == desiredVariation) 0 else 1
            // Strict > keeps the earliest of equally scored fonts, and an empty array yields null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = font
                bestScore = score
            }
        }
        return bestMatch
    }

    open fun createFromStream(
        context: Context,
        stream: InputStream,
    ): Typeface? {
        // Copy the stream to a temporary file and create the Typeface from that file.
        val typefaceFile = O3.b_2.t(context) ?: return null

        return try {
            // Returning here still runs finally, so the temp file is removed on this path too.
            if (!O3.b_2.n(typefaceFile, stream)) {
                return null
            }
            Typeface.createFromFile(typefaceFile.path)
        } catch (e: RuntimeException) {
            // The Typeface could not be created from the file.
            null
        } finally {
            // Runs on success, failed copy and exception alike.
            typefaceFile.delete()
        }
    }

    /**
     * Yields null when no temp file is available, the copy call returns false, or creation throws
     * RuntimeException.
     */
    open fun createFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        cookie: Int,
    ): Typeface? {
        // Copy the resource contents to a temp file from which we can create a Typeface.
        val tmpFile = O3.b_2.t(context)
        var result: Typeface? = null
        if (tmpFile != null) {
            try {
                if (O3.b_2.m(tmpFile, resources, id)) {
                    result = Typeface.createFromFile(tmpFile.path)
                }
            } catch (e: RuntimeException) {
                // The Typeface could not be created from the file.
            } finally {
                tmpFile.delete()
            }
        }
        return result
    }

    companion object {
        // Non-ASCII characters are counted as letters as well.
        @JvmStatic
        fun containsLetters(string: String): Boolean {
            for (i in string.indices) {
                val charAt = string[i]
                if (charAt.code < 128 && !Character.isLetter(charAt)) {
                    continue
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun toTrackFormatData(b: Nf.b_2, trackType: TrackType): TrackFormatData {
            // A value of any other class throws ClassCastException here.
            b as vf.b_2
            // Video ids show f and g, and all other types show d. isPortrait and resolution are
            // set only for Video, language only for Audio, so other types get null there.
            return TrackFormatData(
                id =
                when (trackType) {
                    TrackType.Video -> "${b.j} ${b.f}x${b.g} ${b.b}"
                    else -> "${b.j} lang=${b.d} ${b.b}"
                },
                isPortrait = if (trackType == TrackType.Video) b.g > b.f else null,
                language = if (trackType == TrackType.Audio) b.d else null,
                resolution = if (trackType == TrackType.Video) listOf(b.f, b.g) else null,
            )
        }

        /**
         * Compares the summed horizontal and vertical distances between neighbouring items.
         */
        @JvmStatic
        fun isHorizontallyStacked(items: ArrayList<*>): Boolean {
            // Fewer than two items have no neighbour distance and count as horizontal.
            if (items.size < 2) {
                return true
            }
            val deltas: List<d0.c_2> =
                if (items.size == 0 || items.size == 1) {
                    emptyList()
                } else {
                    val result = ArrayList<d0.c_2>()
                    var previous = items[0]
                    // n items give n-1 deltas, each between an item and the next one in list
                    // order.
                    for (i in 1..items.lastIndex) {
                        val next = items[i]
                        val nextNode = next as p_2
                        val previousNode = previous as p_2
                        val delta = x7.a_2.b(
                            abs(d0.c_2.d(previousNode.e().a()) - d0.c_2.d(nextNode.e().a())),
                            abs(d0.c_2.e(previousNode.e().a()) - d0.c_2.e(nextNode.e().a())),
                        )
                        result.add(d0.c_2(delta))
                        previous = next
                    }
                    result
                }
            val sum: Long =
                if (deltas.size == 1) {
                    deltas.first().a
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var accumulator = deltas.first()
                    for (i in 1..deltas.lastIndex) {
                        // Deltas are folded left to right with d0.c_2.h. Two or more items
                        // guarantee at least one delta.
                        accumulator = d0.c_2(d0.c_2.h(accumulator.a, deltas[i].a))
                    }
                    accumulator.a
                }
            return d0.c_2.e(sum) < d0.c_2.d(sum)
        }

        @JvmStatic
        fun Fc.d_2.checkCast(value: Any?) {
            // Throws unless P accepts the value, and the message names the type from O().
            if (!P(value)) {
                throw ClassCastException("Value cannot be cast to " + O())
            }
            value as Any
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): K0.e_2 {
            val loader = b5.e_2()
            context.applicationContext
            // Below API 31 no weight adjustment is read and 0 is used.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) K0.k_2.a.a(context) else 0
            return K0.e_2(loader, K0.a_2(fontWeightAdjustment))
        }

        /**
         * Returns true when a value parameter of [subDescriptor] and the matching one of
         * [superDescriptor] differ in whether they map to a primitive type.
         */
        @JvmStatic
        fun hasPrimitiveParameterMismatch(superDescriptor: Oc.b_2, subDescriptor: Oc.b_2): Boolean {
            // Any other descriptor pairing returns false without comparing parameters.
            if (subDescriptor is Zc.f_2 && superDescriptor is u_2) {
                subDescriptor.y1().size
                superDescriptor.y1().size
                val subParameters = subDescriptor.Q1_3().y1()
                val superParameters = superDescriptor.b_5().y1()
                // zip stops at the shorter list, so extra parameters on either side are not
                // compared.
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val subIsPrimitive =
                        mapValueParameterType(subDescriptor as u_2, subParameter as Q_2) is fd.j
                    if (subIsPrimitive != mapValueParameterType(superDescriptor, superParameter as Q_2) is fd.j) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun cannotBeSavedMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

        @JvmStatic
        fun String.parseMediaType(): A_2 {
            // lookingAt anchors at the start without requiring a full match, and the rest of the
            // string is parsed as parameters below.
            val typeSubtype = A_2.d.matcher(this)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$this\"")
            }
            // Locale.US keeps lowercasing independent of the device locale, such as the Turkish
            // dotless i.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = A_2.e.matcher(this)
            var start = typeSubtype.end()
            while (start < length) {
                // Each parameter must match starting exactly at start, and any unmatched text
                // throws.
                parameter.region(start, length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\"",
                    )
                }
                val name = parameter.group(1)
                // A match without a name adds nothing and only advances start.
                if (name == null) {
                    start = parameter.end()
                    continue
                }
                // Group 2 is preferred, with group 3 as the fallback. Quotes are stripped only
                // when something lies between them, so '' is kept as is.
                var value = parameter.group(2)
                if (value == null) {
                    value = parameter.group(3)
                } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                    // Strip single quotes around the value.
                    value = value.substring(1, value.length - 1)
                }
                // Names and values alternate in one list: [name0, value0, name1, value1, ...].
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                start = parameter.end()
            }
            return A_2(this, type, parameterNamesAndValues.toTypedArray())
        }

        @JvmStatic
        fun mapValueParameterType(f: u_2, valueParameter: Q_2): fd.k_2 {
            // Only two paths map the parameter through Z_2.g(type, true), and every other path
            // maps the declared type unchanged.
            val isRemove = (f as Rc.m_2).getName().b() == "remove"
            val typeFactory = Md.d_2.a
            // First path: a one-parameter remove passing both checks here, whose parameter maps to
            // INT and whose overridden member's parameter maps to java/lang/Object inside
            // Lc.o_2.K.i().
            if (isRemove && f.y1().size == 1 && td.d_2.k(f).W_3() !is Zc.c_2 && !Lc.i_2.z(f)) {
                val parameters = f.b_5().y1()
                val type = (parameters.single() as S_2).getType()
                val mapped = n7.a_2.i(type, q_2.k, typeFactory) as fd.k_2
                val primitive = if (mapped is fd.j) mapped else null
                if (primitive?.i == ud.c_2.INT) {
                    val overridden = Xc.e_2.a(f)
                    if (overridden != null) {
                        val overriddenParameters = overridden.b_5().y1()
                        val overriddenType = (overriddenParameters.single() as S_2).getType()
                        val overriddenMapped = n7.a_2.i(overriddenType, q_2.k, typeFactory) as fd.k_2
                        val container = overridden.W_3()
                        if (td.d_2.h(container) == Lc.o_2.K.i() &&
                            overriddenMapped is fd.i_2 &&
                            overriddenMapped.i == "java/lang/Object"
                        ) {
                            val valueType = (valueParameter as S_2).getType()
                            return n7.a_2.i(Z_2.g(valueType, true), q_2.k, typeFactory) as fd.k_2
                        }
                    }
                }
            }
            // Second path needs exactly one parameter, a class container with non-null Lc.i_2.t,
            // and a parameter class whose td.d_2.g equals the container's.
            if (f.y1().size != 1) {
                val type = (valueParameter as S_2).getType()
                return n7.a_2.i(type, q_2.k, typeFactory) as fd.k_2
            }
            val container = f.W_3()
            val containerClass = if (container is Oc.e_2) container else null
            if (containerClass == null) {
                val type = (valueParameter as S_2).getType()
                return n7.a_2.i(type, q_2.k, typeFactory) as fd.k_2
            }
            val parameters = f.y1()
            val classifier = (parameters.single() as S_2).getType().k().R()
            val parameterClass = if (classifier is Oc.e_2) classifier else null
            if (parameterClass == null ||
                Lc.i_2.t(containerClass) == null ||
                td.d_2.g(containerClass) != td.d_2.g(parameterClass)
            ) {
                val type = (valueParameter as S_2).getType()
                return n7.a_2.i(type, q_2.k, typeFactory) as fd.k_2
            }
            val type = (valueParameter as S_2).getType()
            return n7.a_2.i(Z_2.g(type, true), q_2.k, typeFactory) as fd.k_2
        }

        @JvmStatic
        fun String.parseMediaTypeOrNull(): A_2? {
            // Only IllegalArgumentException becomes null, and any other exception still
            // propagates.
            return try {
                parseMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: y5.d_2?,
            init: yc.a_2,
            composer: L.p_2,
            changed: Int,
            defaults: Int,
        ): Any? {
            // Bit 2 of defaults selects the default saver.
            val actualSaver = (if ((defaults and 2) != 0) U.n_2.a else saver) as y5.d_2
            // The key is composer.P in base 36, so 1295 becomes "zz".
            val finalKey = composer.P.toString(36)
            val registry = composer.k(U.l_2.a) as U.j?
            var holderValue = composer.G()
            val empty = L.l_2.a
            // On first run the value is restored through the saver when the registry has an entry
            // for the key, else init is called.
            if (holderValue == empty) {
                val restored = registry?.c(finalKey)?.let { (actualSaver.c as yc.k_2).invoke(it) }
                holderValue = U.b_2(actualSaver, registry, finalKey, restored ?: init.invoke(), inputs)
                composer.b0(holderValue)
            }
            val holder = holderValue as U.b_2
            var value: Any? = null
            // Arrays.equals compares inputs element by element. A changed input discards the held
            // value, and a held null also falls back to init.
            if (Arrays.equals(inputs, holder.e)) {
                value = holder.d
            }
            if (value == null) {
                value = init.invoke()
            }
            // Kotlin's or does not short-circuit, so every h and f call runs on each invocation
            // whatever the earlier results.
            val invalid = composer.h(holder) or composer.h(actualSaver) or composer.h(registry) or
                composer.f(finalKey) or composer.h(value) or composer.h(inputs)
            var effect = composer.G()
            // The effect is rebuilt when any argument changed or its slot is still empty.
            if (invalid || effect == empty) {
                effect = U.a_2(holder, actualSaver, registry, finalKey, value, inputs)
                composer.b0(effect)
            }
            L.d_2.g(effect as yc.a_2, composer)
            return value
        }

        @JvmStatic
        fun setCollectionItemInfo(info: l1.g_2, node: p_2) {
            val config = node.i()
            val explicitItemInfo = config.a.get(s_2.g)
            if (explicitItemInfo != null) {
                throw ClassCastException()
            }
            // A node without a parent gets no item info.
            val parent = node.j() ?: return
            val parentConfig = parent.i()
            if (parentConfig.a.get(s_2.e) != null) {
                val collectionInfo = parent.i().a.get(s_2.f) as D0.b_2?
                if (collectionInfo != null && (collectionInfo.a < 0 || collectionInfo.b < 0)) {
                    return
                }
                // Only nodes whose config holds s_2.z are treated as items.
                if (!node.i().a.containsKey(s_2.z)) {
                    return
                }
                val items = ArrayList<p_2>()
                val siblings = p_2.h(parent, true, 4)
                var index = 0
                // index counts s_2.z siblings with a smaller c.t(). For siblings at 5, 2 and 9
                // with this node at 9, index is 2.
                for (i in 0 until siblings.size) {
                    val sibling = siblings.get(i) as p_2
                    if (sibling.i().a.containsKey(s_2.z)) {
                        items.add(sibling)
                        if (sibling.c.t() < node.c.t()) {
                            index++
                        }
                    }
                }
                if (!items.isEmpty()) {
                    val horizontal = isHorizontallyStacked(items)
                    // A horizontal stack is one row with index as the column, otherwise one column
                    // with index as the row.
                    val rowIndex = if (horizontal) 0 else index
                    val columnIndex = if (horizontal) index else 0
                    val selected = node.i().a.get(s_2.z)
                    // A missing or null s_2.z value is reported as not selected.
                    val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex,
                        1,
                        columnIndex,
                        1,
                        false,
                        (selected ?: false) as Boolean,
                    )
                    info.a.setCollectionItemInfo(itemInfo)
                }
            }
        }

        @JvmStatic
        fun md.c_2.withoutPrefix(prefix: md.c_2): md.c_2 {
            // The extra '.' check keeps "a.bc" from counting as under "a.b". Names outside the
            // prefix return unchanged.
            if (this != prefix && !prefix.d()) {
                val name = b()
                val prefixName = prefix.b()
                if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
                    return this
                }
            }
            // A prefix whose d() is true leaves the name unchanged.
            if (prefix.d()) {
                return this
            }
            // A name equal to the prefix yields md.c_2.c.
            if (this == prefix) {
                return md.c_2.c
            }
            // Strips the prefix and its dot, so "a.b.c" without "a.b" gives "c".
            return md.c_2(b().substring(prefix.b().length + 1))
        }
    }
}
