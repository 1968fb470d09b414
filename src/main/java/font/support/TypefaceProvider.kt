/*
 * Creates Typeface objects from font info, streams and resources, and its companion holds static
 * helpers for media-type parsing, track format summaries, Compose saveable state, accessibility
 * collection info and mapping Kotlin descriptors to JVM types. Subclasses implement the two
 * abstract factories. The open helpers copy bytes into a temporary file, load a Typeface from it
 * and then delete the file. setCollectionItemInfo calls isHorizontallyStacked to choose row or
 * column indices, hasPrimitiveParameterMismatch calls mapValueParameterType on each parameter
 * pair, and parseMediaTypeOrNull wraps parseMediaType. The companion's only shared state is its
 * precompiled regex patterns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package font.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.exoplayer2.Format
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt.mapToJvmType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import java.io.InputStream
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.reflect.KClass
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import ru.yandex.video.player.impl.tracking.data.TrackFormatData
import ru.yandex.video.player.tracks.TrackType

internal abstract class TypefaceProvider {
    /**
     * ConcurrentHashMap lets several threads use the map without outside locking; its keys and
     * values are untyped.
     */
    private val fontCache = ConcurrentHashMap<Any, Any>()

    /**
     * Create Typeface instance based on a given font info.
     */
    abstract fun createFromFontInfo(
        context: Context,
        entry: androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        fallbackResource: Resources,
        style: Int,
    ): Typeface?

    /**
     * Create Typeface instance based on a given font families.
     */
    abstract fun createFromFontFamilies(
        context: Context,
        families: Array<out FontsContractCompat.FontInfo>?,
        style: Int,
    ): Typeface?

    // Below are utility functions for implementing fonts.

    /**
     * Find the best font amongst multiple font attributes.
     */
    open fun findBestMatch(fonts: Array<out FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
        // The bold bit picks weight 700 and its absence picks 400, so BOLD or ITALIC targets an
        // italic font of weight 700.
        val desiredWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val desiredVariation = (style and Typeface.ITALIC) != 0

        var bestMatch: FontsContractCompat.FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // For a target of 400 upright, a 500 italic font scores 201 and a 700 upright font
            // scores 600.
            val score = abs(font.weight - desiredWeight) * 2 + if (font.isItalic == desiredVariation) 0 else 1
            // The strict comparison keeps the earlier font when scores tie. An empty array never
            // enters the loop, so null is returned.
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
        val typefaceFile = TypefaceCompatUtil.getTempFile(context) ?: return null

        // A return inside try still runs finally, so the temp file is deleted on a failed copy, on
        // a RuntimeException and on success.
        return try {
            // A failed copy yields null instead of a Typeface built from a partial file.
            if (!TypefaceCompatUtil.copyToFile(typefaceFile, stream)) {
                return null
            }
            Typeface.createFromFile(typefaceFile.path)
        } catch (e: RuntimeException) {
            // The Typeface could not be created from the file.
            null
        } finally {
            typefaceFile.delete()
        }
    }

    open fun createFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        cookie: Int,
    ): Typeface? {
        // Copy the resource contents to a temp file from which we can create a Typeface.
        val tmpFile = TypefaceCompatUtil.getTempFile(context)
        var result: Typeface? = null
        // result stays null when no temp file is available, the copy returns false or creation
        // throws a RuntimeException.
        if (tmpFile != null) {
            try {
                if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                    result = Typeface.createFromFile(tmpFile.path)
                }
            } catch (e: RuntimeException) {
                // The Typeface could not be created from the file.
            } finally {
                // The file is deleted whether or not the Typeface was created, so repeated calls
                // leave no temp files behind.
                tmpFile.delete()
            }
        }
        return result
    }

    companion object {
        /**
         * Matches one or more token characters: ASCII letters, digits and the listed punctuation.
         * It is used for the type, the subtype, parameter names and unquoted values.
         */
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        /**
         * Matches a double-quoted value. The captured group excludes the quotes and cannot itself
         * contain a double quote.
         */
        private const val QUOTED = "\"([^\"]*)\""
        /**
         * Captures the type and subtype as groups 1 and 2; text/plain gives text and plain.
         */
        private val TYPE_SUBTYPE = Pattern.compile("$TOKEN/$TOKEN")
        /**
         * Matches a semicolon and optional whitespace, then optionally name=value. Group 1 is the
         * name, group 2 an unquoted value and group 3 a quoted one. A bare semicolon matches with
         * group 1 null.
         */
        private val PARAMETER = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")

        // Non-ASCII characters are counted as letters as well.
        @JvmStatic
        fun containsLetters(string: String): Boolean {
            // Any char with code 128 or above returns true at once, and an ASCII char returns true
            // only if it is a letter. So "ab1" is true at 'a', while "12-" and "" are false.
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
        fun toTrackFormatData(b: Any, trackType: TrackType): TrackFormatData {
            // This cast throws ClassCastException when b is not a Format; after it, b is used as a
            // Format.
            b as Format
            // Portrait flag and resolution are filled only for video and language only for audio;
            // the rest stay null.
            return TrackFormatData(
                id =
                when (trackType) {
                    // A video id joins the mime type, width x height and bitrate, for example
                    // video/avc 1920x1080 5000000. Other track types show the language in place of
                    // the size.
                    TrackType.Video -> "${b.sampleMimeType} ${b.width}x${b.height} ${b.bitrate}"
                    else -> "${b.sampleMimeType} lang=${b.language} ${b.bitrate}"
                },
                isPortrait = if (trackType == TrackType.Video) b.height > b.width else null,
                language = if (trackType == TrackType.Audio) b.language else null,
                resolution = if (trackType == TrackType.Video) listOf(b.width, b.height) else null,
            )
        }

        /**
         * Compares the summed horizontal and vertical distances between neighbouring items.
         */
        @JvmStatic
        fun isHorizontallyStacked(items: ArrayList<*>): Boolean {
            // Zero or one item counts as horizontal without looking at any bounds.
            if (items.size < 2) {
                return true
            }
            // Each delta is the absolute distance between the centers of consecutive nodes in root
            // coordinates. Every item must be a SemanticsNode or the cast throws.
            val deltas: List<Offset> =
                if (items.size == 0 || items.size == 1) {
                    emptyList()
                } else {
                    val result = ArrayList<Offset>()
                    var previous = items[0]
                    for (i in 1..items.lastIndex) {
                        val next = items[i]
                        val nextNode = next as SemanticsNode
                        val previousNode = previous as SemanticsNode
                        val delta = Offset(
                            abs(previousNode.boundsInRoot.center.x - nextNode.boundsInRoot.center.x),
                            abs(previousNode.boundsInRoot.center.y - nextNode.boundsInRoot.center.y),
                        )
                        result.add(delta)
                        previous = next
                    }
                    result
                }
            // Adds all deltas into one Offset of total horizontal and total vertical spread.
            val sum: Offset =
                if (deltas.size == 1) {
                    deltas.first()
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var accumulator = deltas.first()
                    for (i in 1..deltas.lastIndex) {
                        accumulator = accumulator + deltas[i]
                    }
                    accumulator
                }
            // Horizontal when the vertical total is smaller, and a tie counts as vertical. Centers
            // (0,0), (100,5) and (200,0) give deltas (100,5) twice and a sum of (200,10), so the
            // result is true.
            return sum.y < sum.x
        }

        @JvmStatic
        fun KClass<*>.checkCast(value: Any?) {
            // KClass.isInstance is false for null, so null throws for any class, and the message
            // gives the qualified class name.
            if (!isInstance(value)) {
                throw ClassCastException("Value cannot be cast to " + qualifiedName)
            }
            value as Any
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): FontFamilyResolverImpl {
            val loader = AndroidFontLoader(context)
            context.applicationContext
            // On API 31 and above the weight adjustment comes from the helper for this context;
            // older releases use 0 and so apply no adjustment.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightAdjustmentHelperApi31.fontWeightAdjustment(context) else 0
            // The interceptor receives that adjustment, and the resolver loads fonts through
            // AndroidFontLoader.
            return FontFamilyResolverImpl(loader, AndroidFontResolveInterceptor(fontWeightAdjustment))
        }

        /**
         * Returns true when a value parameter of [subDescriptor] and the matching one of
         * [superDescriptor] differ in whether they map to a primitive type.
         */
        @JvmStatic
        fun hasPrimitiveParameterMismatch(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            // Only a Java method descriptor paired with a function descriptor is compared; any
            // other pair returns false.
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                val subParameters = subDescriptor.original.valueParameters
                val superParameters = superDescriptor.original.valueParameters
                // zip stops at the shorter list, so extra parameters on either side are not
                // compared.
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val subIsPrimitive =
                        mapValueParameterType(subDescriptor as FunctionDescriptor, subParameter as ValueParameterDescriptor) is JvmType.Primitive
                    // Both sides go through mapValueParameterType, so a parameter it makes
                    // nullable maps to a boxed object type rather than a primitive. It then counts
                    // as non-primitive on that side.
                    if (subIsPrimitive != mapValueParameterType(superDescriptor, superParameter as ValueParameterDescriptor) is JvmType.Primitive) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Builds the error text for a value the registry cannot store, inserting the value through
         * its toString.
         */
        @JvmStatic
        fun cannotBeSavedMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

        @JvmStatic
        fun String.parseMediaType(): MediaType {
            // lookingAt anchors at the start but not at the end, so any text after the subtype is
            // left for the parameter loop.
            val typeSubtype = TYPE_SUBTYPE.matcher(this)
            // "text" has no slash and throws, while "text/html; charset=utf-8" goes on to the
            // parameter loop.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$this\"")
            }
            // Lowercasing with Locale.US keeps the result the same whatever the device locale is.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = PARAMETER.matcher(this)
            // The loop walks parameters from the end of type/subtype. Each step must match exactly
            // at start, or the whole string is rejected.
            var start = typeSubtype.end()
            while (start < length) {
                // Limiting the region keeps lookingAt anchored at the current position and not at
                // the start of the string.
                parameter.region(start, length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\"",
                    )
                }
                val name = parameter.group(1)
                // A semicolon with no name=value after it is skipped by moving start past it.
                if (name == null) {
                    start = parameter.end()
                    continue
                }
                // Group 2 holds an unquoted token. It loses surrounding single quotes only when at
                // least one character sits between them, so 'utf-8' becomes utf-8 and '' stays as
                // it is.
                var value = parameter.group(2)
                // When group 2 is null the quoted alternative matched, and group 3 already has its
                // quotes removed.
                if (value == null) {
                    value = parameter.group(3)
                } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                    // Strip single quotes around the value.
                    value = value.substring(1, value.length - 1)
                }
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                start = parameter.end()
            }
            // Once every parameter has matched, the result comes from toMediaType on the whole
            // original string.
            return toMediaType()
        }

        @JvmStatic
        fun mapValueParameterType(f: FunctionDescriptor, valueParameter: ValueParameterDescriptor): JvmType {
            // Only two paths map the parameter through TypeUtils.makeNullableAsSpecified(type, true), and every other path
            // maps the declared type unchanged.
            val isRemove = f.name.asString() == "remove"
            // First path: a one-parameter remove passing both checks here, whose parameter maps to
            // INT and whose overridden member's parameter maps to java/lang/Object inside
            // StandardNames.FqNames.mutableCollection.
            if (isRemove && f.valueParameters.size == 1 && DescriptorUtilsKt.getPropertyIfAccessor(f).containingDeclaration !is JavaClassDescriptor && !KotlinBuiltIns.isBuiltIn(f)) {
                // Reads the single parameter of the original descriptor; this path goes on only
                // when that parameter maps to JVM int.
                val parameters = f.original.valueParameters
                val type = parameters.single().type
                val mapped = mapToJvmType(type)
                val primitive = if (mapped is JvmType.Primitive) mapped else null
                if (primitive?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                    // Looks up the builtin member this function overrides whose Java parameters
                    // are erased; a null result ends this path.
                    val overridden = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(f)
                    if (overridden != null) {
                        val overriddenParameters = overridden.original.valueParameters
                        val overriddenType = overriddenParameters.single().type
                        val overriddenMapped = mapToJvmType(overriddenType)
                        val container = overridden.containingDeclaration
                        if (DescriptorUtilsKt.getFqNameUnsafe(container) == StandardNames.FqNames.mutableCollection.toUnsafe() &&
                            overriddenMapped is JvmType.Object &&
                            overriddenMapped.internalName == "java/lang/Object"
                        ) {
                            val valueType = valueParameter.type
                            // Making the type nullable before mapping turns Int into the boxed
                            // java/lang/Integer instead of primitive int.
                            return mapToJvmType(TypeUtils.makeNullableAsSpecified(valueType, true))
                        }
                    }
                }
            }
            // Second path needs exactly one parameter, a primitive class container,
            // and a parameter class whose fqNameSafe equals the container's.
            if (f.valueParameters.size != 1) {
                val type = valueParameter.type
                return mapToJvmType(type)
            }
            val container = f.containingDeclaration
            val containerClass = if (container is ClassDescriptor) container else null
            // A container that is not a class, such as a top-level function, maps the declared
            // type unchanged.
            if (containerClass == null) {
                val type = valueParameter.type
                return mapToJvmType(type)
            }
            val parameters = f.valueParameters
            val classifier = parameters.single().type.constructor.declarationDescriptor
            val parameterClass = if (classifier is ClassDescriptor) classifier else null
            // Falls back unless the container is a primitive builtin class and the parameter's
            // class has the same fqName. For example, a one-parameter member of Int taking an Int
            // passes.
            if (parameterClass == null ||
                KotlinBuiltIns.getPrimitiveType(containerClass) == null ||
                DescriptorUtilsKt.getFqNameSafe(containerClass) != DescriptorUtilsKt.getFqNameSafe(parameterClass)
            ) {
                val type = valueParameter.type
                return mapToJvmType(type)
            }
            val type = valueParameter.type
            // In that case the type is made nullable too, so it maps to the boxed type.
            return mapToJvmType(TypeUtils.makeNullableAsSpecified(type, true))
        }

        @JvmStatic
        fun String.parseMediaTypeOrNull(): MediaType? {
            // Only IllegalArgumentException becomes null, so "text" gives null; any other
            // exception still propagates.
            return try {
                parseMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: Saver<Any?, Any>?,
            init: () -> Any?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ): Any? {
            // Bit 2 of defaults selects the default saver.
            val actualSaver = (if ((defaults and 2) != 0) autoSaver<Any?>() else saver) as Saver<Any?, Any>
            // The key is the composer's compound key hash in base 36, so it follows this call's
            // position in the composition.
            val finalKey = composer.compoundKeyHash.toString(36)
            // With no registry in scope nothing is restored, and the holder gets a null registry.
            val registry = composer.consume(LocalSaveableStateRegistry) as SaveableStateRegistry?
            var holderValue = composer.rememberedValue()
            val empty = Composer.Empty
            // On the first composition at this slot, saved data under the key is restored through
            // the saver when present, otherwise init runs, and the result is remembered inside a
            // SaveableHolder.
            if (holderValue == empty) {
                val restored = registry?.consumeRestored(finalKey)?.let { actualSaver.restore(it) }
                holderValue = SaveableHolder(actualSaver, registry, finalKey, restored ?: init.invoke(), inputs)
                composer.updateRememberedValue(holderValue)
            }
            val holder = holderValue as SaveableHolder
            var value: Any? = null
            // The holder's value is reused only when the inputs match element by element; if they
            // differ, or the value is null, init runs again.
            if (Arrays.equals(inputs, holder.inputs)) {
                value = holder.value
            }
            if (value == null) {
                value = init.invoke()
            }
            // Plain or is used so that every changed call runs. Each call reads and updates its
            // own slot, so all six must run every time and in the same order.
            val invalid = composer.changed(holder) or composer.changed(actualSaver) or composer.changed(registry) or
                composer.changed(finalKey) or composer.changed(value) or composer.changed(inputs)
            // This second rememberedValue reads the next slot, which holds the update lambda.
            var effect = composer.rememberedValue()
            // The update lambda is rebuilt when anything changed or none is remembered yet, so it
            // always captures the current saver, registry, key, value and inputs.
            if (invalid || effect == empty) {
                effect = { holder.update(actualSaver, registry, finalKey, value, inputs) }
                composer.updateRememberedValue(effect)
            }
            // recordSideEffect runs the lambda after the composition is applied, handing the
            // current values to the holder.
            @Suppress("UNCHECKED_CAST")
            composer.recordSideEffect(effect as () -> Unit)
            return value
        }

        @JvmStatic
        fun setCollectionItemInfo(info: AccessibilityNodeInfoCompat, node: SemanticsNode) {
            val config = node.config
            // An explicit CollectionItemInfo in the node's semantics wins. It is reported with
            // heading false, and a missing Selected counts as not selected.
            val explicitItemInfo = config.getOrNull(SemanticsProperties.CollectionItemInfo)
            if (explicitItemInfo != null) {
                info.setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        explicitItemInfo.rowIndex,
                        explicitItemInfo.rowSpan,
                        explicitItemInfo.columnIndex,
                        explicitItemInfo.columnSpan,
                        false,
                        node.config.getOrNull(SemanticsProperties.Selected) ?: false,
                    ),
                )
                return
            }
            // Without an explicit value, a node that has no parent gets no item info.
            val parent = node.parent ?: return
            val parentConfig = parent.config
            // Item info is inferred only when the parent is marked as a SelectableGroup.
            if (parentConfig.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
                // A parent CollectionInfo with a negative row or column count leaves the info
                // unset.
                if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) {
                    return
                }
                // Only nodes whose config holds Selected are treated as items.
                if (SemanticsProperties.Selected !in node.config) {
                    return
                }
                val items = ArrayList<SemanticsNode>()
                // Sibling lookup includes replaced semantics and leaves out fake nodes.
                val siblings = parent.getChildren(includeReplacedSemantics = true, includeFakeNodes = false)
                var index = 0
                // index counts Selected siblings with a smaller placeOrder. For siblings at 5, 2 and 9
                // with this node at 9, index is 2.
                for (i in 0 until siblings.size) {
                    val sibling = siblings.get(i) as SemanticsNode
                    if (SemanticsProperties.Selected in sibling.config) {
                        items.add(sibling)
                        if (sibling.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                            index++
                        }
                    }
                }
                // An empty list leaves the info untouched.
                if (!items.isEmpty()) {
                    // A horizontal layout puts the node in row 0 at column index, and a vertical
                    // one puts it in column 0 at row index. Each item spans one row and one
                    // column.
                    val horizontal = isHorizontallyStacked(items)
                    val rowIndex = if (horizontal) 0 else index
                    val columnIndex = if (horizontal) index else 0
                    val selected = node.config.getOrNull(SemanticsProperties.Selected)
                    // A missing or null Selected value is reported as not selected.
                    val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex,
                        1,
                        columnIndex,
                        1,
                        false,
                        (selected ?: false) as Boolean,
                    )
                    // Set on the unwrapped platform node, while the explicit case goes through the
                    // compat wrapper.
                    info.unwrap().setCollectionItemInfo(itemInfo)
                }
            }
        }

        @JvmStatic
        fun FqName.withoutPrefix(prefix: FqName): FqName {
            // Returns the name unchanged when it does not start with the prefix followed by a dot.
            // For example, a.bc with prefix a.b stays a.bc.
            if (this != prefix && !prefix.isRoot) {
                val name = asString()
                val prefixName = prefix.asString()
                if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
                    return this
                }
            }
            // A root prefix removes nothing.
            if (prefix.isRoot) {
                return this
            }
            // A name equal to the prefix yields FqName.ROOT.
            if (this == prefix) {
                return FqName.ROOT
            }
            // Drops the prefix and its dot, so a.b.c without a.b gives c.
            return FqName(asString().substring(prefix.asString().length + 1))
        }
    }
}
