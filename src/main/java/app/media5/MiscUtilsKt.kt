/*
 * Gathers small stateless helpers. It packs two floats into one Long and halves a packed size,
 * validates header names and values, and provides a headersOf that trims and validates pairs
 * before building OkHttp Headers. It also compares and title-cases characters, parses "type:value"
 * disclaimers and slash-separated class ids, and converts between Kotlin and Java classes,
 * including primitive and boxed forms. headersOf depends on checkHeaderName and checkHeaderValue,
 * and halveSize depends on packFloats.
 */
@file:JvmName("MiscUtilsKt")

package app.media5

import adapters.Function2Adapter
import functions.ActionFunction
import callbacks.Callback
import okhttp3.internal.EMPTY_HEADERS
import app.music.model.CompoundDisclaimer
import app.music.model.DisclaimerType
import okhttp3.Request as EventSink
import flows.FlowWrapper
import okhttp3.Headers.Builder as HeadersBuilder
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import tracing.Rid
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import java.util.Locale

/**
 * Puts val1's raw float bits in the high 32 bits and val2's in the low 32 bits. Masking val2 keeps
 * a negative int's sign extension out of the high half. Example: (1f, 2f) gives
 * 0x3F80000040000000.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    return (val2.toRawBits().toLong() and 4294967295L) or (v1 shl 32)
}

/**
 * Requires a non-empty name made only of visible ASCII from '!' to '~'. Spaces, tabs, control and
 * non-ASCII characters fail with their code and index in the message.
 */
fun checkHeaderName(name: String) {
    val length = name.length
    require(length > 0) { "name is empty" }
    for (i in 0 until length) {
        val ch = name[i]
        require('!' <= ch && ch < '\u007f') {
            format("Unexpected char %#04x at %d in header name: %s", ch.code, i, name)
        }
    }
}

fun checkRadix(radix: Int) {
    val range = 2..36
    require(radix in range) {
        "radix $radix was not in valid range $range"
    }
}

/**
 * Allows empty values, tabs and printable ASCII from space to '~'. For sensitive header names the
 * value is left out of the error message.
 */
fun checkHeaderValue(value: String, name: String) {
    val length = value.length
    for (i in 0 until length) {
        val ch = value[i]
        val isAllowed = (ch == '\t' || ' ' <= ch) && ch.code < 127

        require(isAllowed) {
            format("Unexpected char %#04x at %d in %s value", ch.code, i, name) + if (isSensitiveHeader(name)) "" else ": $value"
        }
    }
}

/**
 * Once the uppercase forms differ, lowercasing those uppercase forms still matches characters
 * whose uppercase forms differ but share a lowercase form.
 */
fun charEqualsIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) return true
    if (!ignoreCase) return false

    val c1Upper = c1.uppercaseChar()
    val c2Upper = c2.uppercaseChar()
    if (c1Upper == c2Upper) return true

    val c1LowerUpper = c1Upper.lowercaseChar()
    val c2LowerUpper = c2Upper.lowercaseChar()
    if (c1LowerUpper == c2LowerUpper) return true

    return false
}

/**
 * Splits on every colon, so "a:b:c" yields three parts and returns null. A blank side or a type
 * not in DisclaimerType.all also returns null.
 */
fun String.parseTypedValue(): CompoundDisclaimer? {
    val strings = split(":")
    if (strings.size != 2 || strings[0].isBlank() || strings[1].isBlank()) return null
    val type = DisclaimerType.all.find { it.type == strings[0] } ?: return null
    return CompoundDisclaimer(type, strings[1])
}

/**
 * Splits a top-level name into its package and short name, so a.b.C becomes package a.b and class
 * C.
 */
fun classIdOfTopLevel(topLevelFqName: FqName): ClassId {
    return ClassId(topLevelFqName.parent(), topLevelFqName.shortName())
}

/**
 * Only slashes before the first backtick separate package segments, so a backticked class part may
 * itself contain '/'. Backticks are then stripped. Example: "a/b/Outer.Inner" gives package a.b
 * and class Outer.Inner, and a string with no slash gets the root package.
 */
fun parseClassId(string: String, isLocal: Boolean): ClassId {
    val backtickIndex = string.indexOf('`')
    val slashIndex = string.lastIndexOf("/", if (backtickIndex == -1) string.length else backtickIndex)

    val fqName: FqName
    val fqName2: FqName
    if (slashIndex == -1) {
        fqName = FqName("")
        fqName2 = FqName(string.replace("`", ""))
    } else {
        fqName = FqName(string.substring(0, slashIndex).replace('/', '.'))
        fqName2 = FqName(string.substring(slashIndex + 1).replace("`", ""))
    }
    return ClassId(fqName, fqName2, isLocal)
}

fun annotationClassId(annotation: Annotation): KClass<*> {
    // Goes through Java's annotationType(), since the Kotlin Annotation instance gives no direct
    // class of its annotation type.
    val javaClass = (annotation as java.lang.annotation.Annotation).annotationType()
    return javaClass.toKotlinClass()
}

// Width and height are packed as float bits in the high and low halves; the constant marks an unspecified size.
fun halveSize(packedSize: Long): Long {
    check(packedSize != 9205357640488583168L) { "Size is unspecified" }
    // Halves each half separately and repacks them, so 100x50 becomes 50x25.
    return packFloats(
        Float.fromBits((packedSize shr 32).toInt()) / 2f,
        Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2f
    )
}

fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    return this.java
}

/**
 * Maps a primitive class to its boxed class, such as int to Integer and void to Void.
 * Non-primitive classes are returned unchanged.
 */
fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
    val clazz = this.java
    if (!clazz.isPrimitive) return clazz
    return when (clazz.name) {
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "void" -> Void::class.java
        else -> clazz
    } as Class<T>
}

/**
 * Reverse of toWrapperClass. Boxed classes return their primitive, primitives return themselves,
 * and any other class returns null.
 */
fun <T : Any> KClass<T>.toPrimitiveClass(): Class<T>? {
    val clazz = this.java
    if (clazz.isPrimitive) return clazz
    return when (clazz.name) {
        "java.lang.Void" -> Void.TYPE
        "java.lang.Byte" -> Byte::class.javaPrimitiveType
        "java.lang.Character" -> Char::class.javaPrimitiveType
        "java.lang.Integer" -> Int::class.javaPrimitiveType
        "java.lang.Long" -> Long::class.javaPrimitiveType
        "java.lang.Float" -> Float::class.javaPrimitiveType
        "java.lang.Short" -> Short::class.javaPrimitiveType
        "java.lang.Double" -> Double::class.javaPrimitiveType
        "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
        else -> null
    } as Class<T>?
}

fun Class<*>.toKotlinClass(): KClass<*> {
    return Reflection.getOrCreateKotlinClass(this)
}

fun EventSink.getRidDescription(): String {
    // Uses the id of the request's Rid tag, or a fixed label when the tag or its id is null.
    return tag(Rid::class.java)?.id?.let { "RID($it)" } ?: "RID(UNKNOOWN)"
}

/**
 * Accepts a char if either check does, which also covers no-break spaces that isWhitespace alone
 * rejects.
 */
fun Char.isBlankChar() = Character.isWhitespace(this) || Character.isSpaceChar(this)

fun toNextClientWithIncomingSwitcher(
    callback: Callback,
    onIncomingClientSwitch: ActionFunction<*, *>
): FlowWrapper {
    return FlowWrapper(Function2Adapter(callback), 11, onIncomingClientSwitch)
}

fun HeadersBuilder.applyEmptyHeaders() {
    addAll(EMPTY_HEADERS)
}

fun headersOf(vararg inputSources: String): Headers {
    require(inputSources.size % 2 == 0) { "Expected alternating header names and values" }

    val namesAndValues = Array(inputSources.size) {
        if (inputSources[it] == null) throw IllegalArgumentException("Headers cannot be null")
        inputSources[it].trim().toString()
    }
    for (i in 0 until inputSources.size step 2) {
        val name: String = namesAndValues[i]
        val value: String = namesAndValues[i + 1]

        checkHeaderName(name)
        checkHeaderValue(value, name)
    }

    return Headers.headersOf(*namesAndValues)
}

/**
 * When uppercasing yields several chars, the first stays upper and the rest are lowercased, so 'ß'
 * becomes "Ss"; 'ŉ' keeps its full uppercase form. A locale result that differs from root
 * uppercasing wins. Otherwise Character.toTitleCase supplies any distinct titlecase form.
 */
fun Char.titlecaseChar(locale: Locale): String {
    val uc = this.toString().uppercase(locale)
    if (uc.length > 1) {
        return when (this) {
            'ŉ' -> uc
            else -> uc[0] + uc.substring(1).lowercase(Locale.ROOT)
        }
    }
    val upper = this.toString().uppercase(Locale.ROOT)
    if (uc != upper) return uc
    return Character.toTitleCase(this).toString()
}
