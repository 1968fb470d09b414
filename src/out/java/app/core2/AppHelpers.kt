/*
 * Groups unrelated static helpers in one companion object, with no state shared between them.
 * PickerWithState and SelectableGroup are two layers of one UI call: the first derives a state
 * object and a set of change flags from the caller's arguments, and the second keeps a list of
 * shown values and a content entry per value across calls through the composer. approximateType
 * turns a Kotlin type that may hold captured types into a lower and an upper bound. It recurses
 * over the type's arguments, holding them as TypeArgument, and rebuilds them with
 * buildApproximatedType. mapToError sorts a fetch error into a failure report, passing the
 * corrupted and illegal-state cases to createFileError and createUnknownError. drawGraphicsLayer
 * draws one layer and records it as a dependency of the layer being drawn into; the rest are small
 * checks, set helpers and a database builder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import androidx.room.Room
import androidx.room.RoomDatabase
import app.media2.UriUtils
import app.playback2.AudioQuality
import app.playback2.ContainerTrack
import app.playback2.IoErrorKind
import app.playback2.NetworkFailureType
import app.playback2.RequestPlace
import app.playback2.StorageFailure
import app.playback2.StorageFailureType
import app.playback2.TrackFailure
import app.playback2.TrackFailureBase
import app.playback2.TrackInfo
import app.session.ThrowableUtils
import app.track.fetch.ContentSourcesException
import app.track.fetch.CorruptedException
import app.track.fetch.CorruptedFileHeaderException
import app.track.fetch.ErrorBase
import app.track.fetch.FileException
import app.track.fetch.FileNotFoundException2
import app.track.fetch.IllegalStateWrapper
import app.track.fetch.InvalidContainerException
import app.track.fetch.IoException
import app.track.fetch.NetworkException
import app.track.fetch.NetworkNotAllowedException
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.ResponseBadException
import app.track.fetch.ResponseCodeException
import app.track.fetch.SocketTimeoutException2
import app.track.fetch.StorageException
import app.track.fetch.StorageUnavailableException
import app.track.fetch.UnknownNetworkException
import app.track.fetch.UnknownStorageException
import java.text.Normalizer
import java.util.Collections
import java.util.Locale
import kotlin.collections.builders.SetBuilder
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.ApproximationBounds

/**
 * Only the three byte and string conversion methods need an instance; every helper in the
 * companion object is called without one.
 */
abstract class AppHelpers {

    abstract fun readFrom(src: ByteArray, index: Int, count: Int): Int
    abstract fun encodeString(src: String?, dest: ByteArray, offset: Int, length: Int): Int
    abstract fun decodeString(src: ByteArray, srcOffset: Int, destOffset: Int): String

    companion object {
        /**
         * Flags in changed come in groups, one per parameter in call order: bits 1-2 for current,
         * 4-5 for modifier, 7-8 for entries, 10-11 for selectedAlignment, 13-14 for placeholder,
         * 16-17 for itemValue and 19-20 for ContentSlot. A zero group leaves the check to this
         * function, which stores the group's higher value when composer.f or composer.h returns
         * true and its lower value otherwise.
         */
        fun PickerWithState(
            current: Int?,
            modifier: X.p_2,
            entries: (Any?) -> Any?,
            selectedAlignment: X.c_2,
            placeholder: String?,
            itemValue: (Any?) -> Any?,
            ContentSlot: T.a_2,
            composer: L.p_2,
            changed: Int
        ) {
            composer.T(2132720749)
            // When current's group is zero, bit 3 of changed picks composer.h instead of
            // composer.f for the check; a true result stores 4, a false one 2.
            var changedRef = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(current) else composer.h(current)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) changedRef = changedRef or (if (composer.f(modifier)) 32 else 16)
            if ((changed and 0x180) == 0) changedRef = changedRef or (if (composer.h(entries)) 256 else 128)
            // The groups for selectedAlignment and itemValue get both bits set without a check;
            // neither argument is read on the full path below.
            changedRef = changedRef or 0xc00
            if ((changed and 0x6000) == 0) changedRef = changedRef or (if (composer.f(placeholder)) 16384 else 8192)
            changedRef = changedRef or 0x30000
            if ((changed and 0x180000) == 0) changedRef = changedRef or (if (composer.h(ContentSlot)) 1048576 else 524288)
            val alignment: X.c_2
            val key: (Any?) -> Any?
            if ((changedRef and 0x92493) == 599186 && composer.x()) {
                composer.L()
                // On a skip the caller's alignment and itemValue are kept, so the update recorded
                // below gets what was passed in.
                alignment = selectedAlignment
                key = itemValue
            } else {
                // The default alignment and content key are always used here
                alignment = X.b_2.a
                val contentKey = r.c_2.i
                // The flags passed here keep current's group from bits 1-3 and move placeholder's
                // group from bits 13-14 down to bits 4-5.
                val state = s.l0_2.b(current, placeholder, composer, (changedRef and 0xe) or ((changedRef shr 9) and 0x70))
                val shifted = changedRef shr 3
                // The callee's flags keep the modifier, entries and alignment groups in place
                // (mask 0x1ff0). They move the group at bits 16-17 down to 13-14 and the
                // ContentSlot group from bits 19-20 to 16-17. Bits 0-3 stay zero, so the callee
                // checks state itself.
                SelectableGroup(
                    state,
                    modifier,
                    entries,
                    alignment,
                    contentKey,
                    ContentSlot,
                    composer,
                    (changedRef and 0x1ff0) or (shifted and 0xe000) or (shifted and 0x70000)
                )
                // key now holds the default content key, so the update recorded below receives it
                // rather than the caller's itemValue.
                key = contentKey
            }
            // A non-null scope from composer.r() gets an r.d_2 built from this call's arguments,
            // with alignment and key as chosen above, and the caller's changed flags rather than
            // changedRef.
            val scopeUpdate = composer.r()
            scopeUpdate?.d = r.d_2(current, modifier, entries, alignment, placeholder, key, ContentSlot, changed)
        }

        /**
         * Same flag layout: bits 1-2 for selected, 4-5 modifier, 7-8 fullListBreakTitlesValue,
         * 10-11 itemValue, 13-14 itemLabel and 16-17 config, each zero group filled from
         * composer.f or composer.h. On a full pass it reads its remembered slots through
         * composer.G in a fixed order and writes new values with composer.b0.
         */
        fun SelectableGroup(
            selected: s.j0_2,
            modifier: X.p_2,
            fullListBreakTitlesValue: (Any?) -> Any?,
            itemValue: X.c_2,
            itemLabel: (Any?) -> Any?,
            config: T.a_2,
            composer: L.p_2,
            changed: Int
        ) {
            composer.T(-114689412)
            var changedRef = if ((changed and 6) == 0) (if (composer.f(selected)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) changedRef = changedRef or (if (composer.f(modifier)) 32 else 16)
            if ((changed and 0x180) == 0) changedRef = changedRef or (if (composer.h(fullListBreakTitlesValue)) 256 else 128)
            if ((changed and 0xc00) == 0) changedRef = changedRef or (if (composer.f(itemValue)) 2048 else 1024)
            if ((changed and 0x6000) == 0) changedRef = changedRef or (if (composer.h(itemLabel)) 16384 else 8192)
            if ((changed and 0x30000) == 0) changedRef = changedRef or (if (composer.h(config)) 131072 else 65536)
            // The skip test matches PickerWithState's: 74898 requires bit 0 clear and the lower
            // value in each of the six groups masked by 0x12493.
            if ((changedRef and 0x12493) == 74898 && composer.x()) {
                composer.L()
            } else {
                val density = composer.k(x0.h0_2.l) as S0.k_2
                // A changed selected (its group equal to 4) forces the store, the list and the map
                // to be rebuilt. Otherwise each is built only while its slot still holds the
                // L.l_2.a marker.
                val selectedChanged = (changedRef and 0xe) == 4
                var storeSlot = composer.G()
                val empty = L.l_2.a
                if (selectedChanged || storeSlot == empty) {
                    storeSlot = r.m_2(selected, itemValue)
                    composer.b0(storeSlot)
                }
                val store = storeSlot as r.m_2

                var selectedOptionsState = composer.G()
                if (selectedChanged || selectedOptionsState == empty) {
                    val arrayList = V.q_2<Any?>()
                    selectedOptionsState = arrayList
                    // The list starts with just the current value selected.c().
                    arrayList.addAll(lc.l_2.a0(arrayOf<Any?>(selected.c())))
                    composer.b0(selectedOptionsState)
                }
                val selectedOptions = selectedOptionsState as V.q_2<Any?>

                // Composable content of every state that is still shown
                var groupedOptions = composer.G()
                if (selectedChanged || groupedOptions == empty) {
                    val emptyGroup = p.E_2.a
                    groupedOptions = p.y_2<Any?, Any?>()
                    composer.b0(groupedOptions)
                }
                val stateObserverSet = groupedOptions as p.y_2<Any?, Any?>

                // If the current value is missing from the list, the list is reset to hold only
                // that value.
                if (!selectedOptions.contains(selected.c())) {
                    selectedOptions.clear()
                    selectedOptions.add(selected.c())
                }
                val targetState = selected.d
                // Once the current and target values agree, the list shrinks to the current value
                // alone and store.b takes itemValue. The map is cleared when its e is not 1 or its
                // b returns true for the current value.
                if (selected.c() == targetState.value) {
                    if (selectedOptions.size != 1 || selectedOptions[0] != selected.c()) {
                        selectedOptions.clear()
                        selectedOptions.add(selected.c())
                    }
                    if (stateObserverSet.e != 1 || stateObserverSet.b(selected.c())) {
                        stateObserverSet.a()
                    }
                    store.b = itemValue
                }
                // A new target replaces the entry with the same key or is appended
                if (selected.c() != targetState.value && !selectedOptions.contains(targetState.value)) {
                    // Entries count as the same when itemLabel gives equal results, so a target
                    // whose label matches a shown entry takes that entry's position. For example,
                    // list [A] with a target B of a new label becomes [A, B].
                    val indexOfFirst = selectedOptions.indexOfFirst {
                        itemLabel.invoke(it) == itemLabel.invoke(targetState.value)
                    }
                    if (indexOfFirst == -1) {
                        selectedOptions.add(targetState.value)
                    } else {
                        selectedOptions[indexOfFirst] = targetState.value
                    }
                }
                // The map is kept only when b returns true for both the target and the current
                // value. Otherwise it is cleared and refilled with one entry per listed value, in
                // list order, each built by T.b_2.c around an r.e_2 that captures selected, the
                // value, the store, the list and config.
                if (stateObserverSet.b(targetState.value) && stateObserverSet.b(selected.c())) {
                    composer.R(915535767)
                    composer.p(false)
                } else {
                    composer.R(912931457)
                    stateObserverSet.a()
                    val size = selectedOptions.size
                    for (i in 0 until size) {
                        val key = selectedOptions[i]
                        stateObserverSet.i(
                            key,
                            T.b_2.c(885640742, composer, r.e_2(selected, key, fullListBreakTitlesValue, store, selectedOptions, config))
                        )
                    }
                    composer.p(false)
                }
                // The result of fullListBreakTitlesValue(store), cast to r.v_2, is reused until
                // selected.f() or the store changes.
                val selectedValue = selected.f()
                val storeChanged = composer.f(store)
                val transformChanged = composer.f(selectedValue) or storeChanged
                var validationResult = composer.G()
                if (transformChanged || validationResult == empty) {
                    validationResult = fullListBreakTitlesValue.invoke(store) as r.v_2
                    composer.b0(validationResult)
                }
                val result = validationResult as r.v_2
                val storeChangedAgain = composer.f(store)
                var mutableState = composer.G()
                // The Boolean state is created once per store, starts false and carries the error
                // flag from one call to the next.
                if (storeChangedAgain || mutableState == empty) {
                    mutableState = L.d_2.I(false, L.U_2.f)
                    composer.b0(mutableState)
                }
                val struct = mutableState as L.a0_2<Boolean>
                val errorState = L.d_2.L(result.d, composer)
                val nativeTextState = store.a
                // The flag turns false when nativeTextState.c() equals its d.value and turns true
                // when errorState holds a value; otherwise it keeps its previous value, so a set
                // flag stays set until the first condition holds.
                when {
                    nativeTextState.c() == nativeTextState.d.value -> struct.value = false
                    errorState.value != null -> struct.value = true
                }
                val isError = struct.value
                var errorModifier: X.p_2 = X.m_2.a
                // With the flag set, errorModifier is built from the store, brushValue and
                // errorState, and is first passed through o0.c_2.j when errorState is null or its
                // a is true. The result is reused until brushValue changes.
                if (isError) {
                    composer.R(249037309)
                    val brushValue = s.l0_2.a(nativeTextState, s.o0_2.h, null, composer, 0, 2)
                    val brushChanged = composer.f(brushValue)
                    var composerValue = composer.G()
                    if (brushChanged || composerValue == empty) {
                        val sizeTransform = errorState.value as r.M_2?
                        if (sizeTransform == null || sizeTransform.a) {
                            errorModifier = o0.c_2.j(errorModifier)
                        }
                        composerValue = errorModifier.m0(r.l_2(store, brushValue, errorState))
                        composer.b0(composerValue)
                    }
                    errorModifier = composerValue as X.p_2
                    composer.p(false)
                } else {
                    composer.R(249353726)
                    composer.p(false)
                }
                val modified = modifier.m0(errorModifier)
                var tempComposeModifier = composer.G()
                // The r.h built around the store depends only on whether its slot is empty, not on
                // selectedChanged or a new store.
                if (tempComposeModifier == empty) {
                    tempComposeModifier = r.h(store)
                    composer.b0(tempComposeModifier)
                }
                val context2 = tempComposeModifier as r.h

                // Emits one node: composer.O chooses between composer.l(factory) and
                // composer.e0(). Then context2, activeState and the materialized modifier are
                // applied with L.d_2.P, and pe.b_2.o runs only when composer.O is true or the next
                // slot differs from rememberedValue.
                val rememberedValue = composer.P
                val activeState = composer.m()
                val materialized = X.a_2.d(composer, modified)
                val factory = w0.i_2.b
                composer.V()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.e0()
                }
                L.d_2.P(composer, context2, w0.i_2.e)
                L.d_2.P(composer, activeState, w0.i_2.d)
                val currentRights = w0.i_2.f
                if (composer.O || composer.G() != rememberedValue) {
                    pe.b_2.o(rememberedValue, composer, rememberedValue, currentRights)
                }
                L.d_2.P(composer, materialized, w0.i_2.c)

                composer.R(-1491001814)
                val size2 = selectedOptions.size
                // Content is emitted for each listed value in list order, each inside a group
                // keyed by itemLabel(value), so an entry with the same label keeps its group
                // across calls. A value with no map entry emits an empty group, and each pass
                // closes both the inner R group and the keyed P group.
                for (i2 in 0 until size2) {
                    val key = selectedOptions[i2]
                    composer.P(1908315325, itemLabel.invoke(key))
                    val composableFunction = stateObserverSet.e(key) as ((L.p_2, Int) -> Any?)?
                    if (composableFunction == null) {
                        composer.R(-971711888)
                    } else {
                        composer.R(1908317105)
                        composableFunction.invoke(composer, 0)
                    }
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(false)
                composer.p(true)
            }
            val scopeUpdate = composer.r()
            // As in PickerWithState, the scope receives the caller's arguments and changed flags,
            // not changedRef.
            scopeUpdate?.d = r.f_2(selected, modifier, fullListBreakTitlesValue, itemValue, itemLabel, config, changed)
        }

        /**
         * Returns a lower and an upper bound for type. A non-flexible type falls into one of three
         * cases: a captured type, a type whose argument count matches its constructor's parameter
         * count, or anything else, which is its own bound on both sides. A type with no arguments
         * lands in the last case.
         */
        fun approximateType(type: KotlinType): ApproximationBounds<KotlinType> {
            return when {
                !FlexibleTypesKt.isFlexible(type) -> {
                    val constructor = type.constructor
                    when {
                        // A captured type is bounded by its projection, according to the projection's variance
                        type.constructor is CapturedTypeConstructor -> {
                            val typeProjection = (constructor as CapturedTypeConstructor).projection
                            val substedType = TypeUtils.makeNullableIfNeeded(typeProjection.type, type.isMarkedNullable)
                            // Ordinal 1 is IN_VARIANCE, giving bounds (projected type, Any?), and
                            // ordinal 2 is OUT_VARIANCE, giving (Nothing, projected type); an
                            // invariant projection throws. The captured type's nullability carries
                            // over, so a nullable capture of in String gives (String?, Any?).
                            val ordinal = typeProjection.projectionKind.ordinal
                            val typeFromParam: ApproximationBounds<KotlinType> = if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
                                }
                                ApproximationBounds(TypeUtils.makeNullableIfNeeded(TypeUtilsKt.getBuiltIns(type).nothingType, type.isMarkedNullable), substedType)
                            } else {
                                ApproximationBounds(substedType, TypeUtilsKt.getBuiltIns(type).nullableAnyType)
                            }
                            typeFromParam
                        }

                        type.arguments.isNotEmpty() && type.arguments.size == constructor.parameters.size -> {
                            val upperArguments = ArrayList<TypeArgument>()
                            val lowerArguments = ArrayList<TypeArgument>()

                            for (pair in type.arguments.zip(constructor.parameters)) {
                                val arg = pair.first as TypeProjection
                                val typeParameter = pair.second as TypeParameterDescriptor
                                val parameterVariance = typeParameter.variance
                                // A star projection counts as out; otherwise the parameter's
                                // declared variance is combined with the argument's projection.
                                // Ordinal 0 (invariant) puts the argument on both sides, 1 (in)
                                // gives (argument, Any?) and 2 (out) gives (Nothing, argument).
                                val effectiveVariance =
                                    (if (arg.isStarProjection) Variance.OUT_VARIANCE else TypeSubstitutor.combine(parameterVariance, arg.projectionKind)).ordinal
                                val newBounds = if (effectiveVariance != 0) {
                                    if (effectiveVariance != 1) {
                                        if (effectiveVariance != 2) {
                                            throw NoWhenBranchMatchedException()
                                        }
                                        TypeArgument(typeParameter, DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType, arg.type)
                                    } else {
                                        TypeArgument(typeParameter, arg.type, DescriptorUtilsKt.getBuiltIns(typeParameter).nullableAnyType)
                                    }
                                } else {
                                    TypeArgument(typeParameter, arg.type, arg.type)
                                }
                                // Star-projected entries go into both lists unchanged and are not
                                // approximated further.
                                if (arg.isStarProjection) {
                                    // star type projection
                                    upperArguments.add(newBounds)
                                    lowerArguments.add(newBounds)
                                    continue
                                }

                                // The in and out types are approximated recursively. The first
                                // list pairs the in side's upper bound with the out side's lower
                                // bound, and the second pairs the in side's lower bound with the
                                // out side's upper bound.
                                val inBounds = approximateType(newBounds.b)
                                val outBounds = approximateType(newBounds.c)
                                val parameter = newBounds.a
                                upperArguments.add(TypeArgument(parameter, inBounds.upper, outBounds.lower))
                                lowerArguments.add(TypeArgument(parameter, inBounds.lower, outBounds.upper))
                            }

                            // If any first-list entry has an in type that is not a subtype of its
                            // out type, such as in Int with out String, the first bound falls back
                            // to Nothing instead of a rebuilt type.
                            val lowerArgument: KotlinType =
                                if (upperArguments.isNotEmpty() && upperArguments.any { !KotlinTypeChecker.DEFAULT.isSubtypeOf(it.b, it.c) }) {
                                    TypeUtilsKt.getBuiltIns(type).nothingType
                                } else {
                                    buildApproximatedType(type, upperArguments)
                                }
                            val upperArgument = buildApproximatedType(type, lowerArguments)

                            // The first list gives the returned lower bound and the second list
                            // the upper bound.
                            ApproximationBounds(lowerArgument, upperArgument)
                        }

                        else -> ApproximationBounds(type, type)
                    }
                }

                else -> {
                    // The two bounds given by lowerIfFlexible and upperIfFlexible are approximated separately.
                    // They are then recombined first element with first and second with second,
                    // each against type.
                    val lower = approximateType(FlexibleTypesKt.lowerIfFlexible(type))
                    val upper = approximateType(FlexibleTypesKt.upperIfFlexible(type))

                    ApproximationBounds(
                        TypeWithEnhancementKt.inheritEnhancement(KotlinTypeFactory.flexibleType(FlexibleTypesKt.lowerIfFlexible(lower.lower), FlexibleTypesKt.upperIfFlexible(upper.lower)), type),
                        TypeWithEnhancementKt.inheritEnhancement(KotlinTypeFactory.flexibleType(FlexibleTypesKt.lowerIfFlexible(lower.upper), FlexibleTypesKt.upperIfFlexible(upper.upper)), type)
                    )
                }
            }
        }

        fun normalizeRange(range: SetBuilder<Any?>): Set<Any?> {
            // The stdlib's SetBuilder.build (its backing map and empty set are private): the
            // backing map is built before its size is read, and an empty builder gives the
            // shared empty set instead of range.
            return range.build()
        }

        /**
         * A null message gives an exception with no message.
         */
        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun createDatabaseBuilder(
            context: Context,
            kClass: Class<*>,
            name: String?
        ): RoomDatabase.Builder<*> {
            // Blank names such as "  " are rejected along with null and "".
            if (name == null || name.isBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                )
            }
            return Room.databaseBuilder(context, kClass as Class<RoomDatabase>, name)
        }

        /**
         * Draws nothing when layer.r is set. Otherwise it prepares the layer with layer.a() and
         * layer.e(), opens the shadow, offset and clip steps that apply, has impl.M draw onto
         * canvas, and then closes those steps in reverse order.
         */
        fun drawGraphicsLayer(scope: g0.d_2, layer: h0.b_2) {
            val canvas = scope.z().I()
            val parentLayer = scope.z().c as h0.b_2?
            if (!layer.r) {
                layer.a()
                val impl = layer.a
                if (!impl.n()) {
                    try {
                        layer.e()
                    } catch (ignored: Throwable) {
                        // Drawing goes on with whatever has been recorded
                    }
                }
                // hasShadow holds when impl.G() is above zero; canvas.r() here pairs with
                // canvas.m() after drawing.
                val hasShadow = impl.G() > 0.0f
                if (hasShadow) {
                    canvas.r()
                }
                val nativeCanvas = e0.d_2.a(canvas)
                val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
                // Software canvases apply the layer's offset, alpha and blend mode themselves
                if (!hardwareAccelerated) {
                    nativeCanvas.save()
                    val topLeft = layer.s
                    // layer.s holds left in its high 32 bits and top in its low 32 bits; for
                    // example, 0x0000000A00000014 gives left 10 and top 20. Taking the low half
                    // through toInt keeps a negative top negative. layer.t is unpacked the same
                    // way and added to give right and bottom.
                    val left = (topLeft shr 32).toInt().toFloat()
                    val top = (topLeft and 0xffffffffL).toInt().toFloat()
                    val size = layer.t
                    val right = left + (size shr 32).toInt()
                    val bottom = top + (size and 0xffffffffL).toInt()
                    val alpha = impl.a()
                    val blendMode = impl.J()
                    // saveLayer with a paint is used only when alpha is below 1,
                    // e0.o_2.m(blendMode, 3) is false or lc.C_2.f(impl.z(), 1) is true; otherwise
                    // a plain save keeps the save count in step.
                    if (!(alpha < 1.0f) && e0.o_2.m(blendMode, 3) && !lc.C_2.f(impl.z(), 1)) {
                        nativeCanvas.save()
                    } else {
                        // The paint is created once, cached on layer.o, and on each draw is reset
                        // with alpha, blendMode and j(null) before use.
                        var paint = layer.o
                        if (paint == null) {
                            paint = e0.o_2.f()
                            layer.o = paint
                        }
                        paint.g(alpha)
                        paint.h(blendMode)
                        paint.j(null)
                        nativeCanvas.saveLayer(left, top, right, bottom, paint.b as Paint)
                    }
                    nativeCanvas.translate(left, top)
                    nativeCanvas.concat(impl.D())
                }
                // Clipping applies only on a software canvas with layer.v set; canvas.l() here
                // pairs with canvas.i() after drawing.
                val clip = !hardwareAccelerated && layer.v
                if (clip) {
                    canvas.l()
                    val outline = layer.c()
                    if (outline is e0.H_2) {
                        e0.q_2.s(canvas, outline.a())
                    } else if (outline is e0.I_2) {
                        // The path is cached on layer.m and rewound for reuse instead of being
                        // allocated on every draw.
                        var path = layer.m
                        if (path != null) {
                            path.a.rewind()
                        } else {
                            path = e0.o_2.g()
                            layer.m = path
                        }
                        e0.K_2.b(path, outline.a)
                        canvas.c(path, 1)
                    } else if (outline is e0.G_2) {
                        canvas.c(outline.a, 1)
                    }
                }
                // Register this layer as a dependency of the layer being drawn into
                if (parentLayer != null) {
                    // The tracker keeps its first dependency in b and switches to a set in d when
                    // a second arrives, moving b into the set and clearing it. Recording while
                    // tracker.a is false calls e0.o_2.x and then throws NullPointerException.
                    val tracker = parentLayer.q
                    if (!tracker.a) {
                        e0.o_2.x("Only add dependencies during a tracking")
                        throw NullPointerException()
                    }
                    val dependencies = tracker.d as p.B_2?
                    if (dependencies != null) {
                        dependencies.a(layer)
                    } else if (tracker.b != null) {
                        val defaultCapacity = p.F_2.a
                        val set = p.B_2()
                        val first = tracker.b as h0.b_2
                        set.a(first)
                        set.a(layer)
                        tracker.d = set
                        tracker.b = null
                    } else {
                        tracker.b = layer
                    }
                    // added is true unless the layer is already on record from before: with a set
                    // in tracker.e it is the negation of j(layer), and a single entry in tracker.c
                    // that matches is cleared and gives false. Only a newly added dependency
                    // increments layer.p_3.
                    val oldDependencies = tracker.e as p.B_2?
                    val added = if (oldDependencies != null) {
                        !oldDependencies.j(layer)
                    } else if (tracker.c !== layer) {
                        true
                    } else {
                        tracker.c = null
                        false
                    }
                    if (added) {
                        layer.p_3++
                    }
                }
                impl.M(canvas)
                if (clip) {
                    canvas.i()
                }
                if (hasShadow) {
                    canvas.m()
                }
                if (!hardwareAccelerated) {
                    nativeCanvas.restore()
                }
            }
        }

        /**
         * Unions the classifier names of all scopes; a single scope that returns null makes the
         * whole result null, and an empty iterable gives an empty set.
         */
        fun toHashSetOrNull(iterable: Iterable<MemberScope>): HashSet<Any?>? {
            val result = HashSet<Any?>()
            for (item in iterable) result.addAll(item.getClassifierNames() ?: return null)
            return result
        }

        /**
         * Builds a StorageFailure from the message, the place, the track's URL, container name and
         * id, and both quality values; a null track or quality leaves its fields null.
         */
        fun createFileError(
            track: TrackInfo?,
            quality: AudioQuality?,
            def: RequestPlace?,
            cause: ErrorBase?,
            qualityApiValue: String?,
            message: String?,
        ): StorageFailure = StorageFailure(
            message,
            def,
            track?.trackUrl,
            track?.source?.container?.name,
            track?.source?.trackId,
            quality?.apiValue,
            qualityApiValue,
        )

        /**
         * The reported place is def when given. Otherwise FileNotFoundException2 gives
         * GetFileInfo, ContentSourcesException gives TrackContentSources, and any other error,
         * null included, gives Source.
         */
        fun mapToError(
            track: TrackInfo?,
            quality: AudioQuality?,
            error: ErrorBase?,
            def: RequestPlace?
        ): TrackFailureBase {
            val place = def ?: when (error) {
                is FileException -> {
                    when (error) {
                        is FileNotFoundException2 -> RequestPlace.GetFileInfo
                        is ContentSourcesException -> RequestPlace.TrackContentSources
                        else -> RequestPlace.Source
                    }
                }

                else -> RequestPlace.Source
            }

            // Branches are tried in order and the first matching type decides; a null error or an
            // unlisted type throws NoWhenBranchMatchedException. Each result carries the track
            // URL, container name, track id and quality API value where present.
            return when (error) {
                is NetworkException -> {
                    // Network errors become a TrackFailure with the matching NetworkFailureType.
                    // Only ResponseBad adds details, and only ResponseCode adds its reason and the
                    // code as text, so 404 becomes "404".
                    when (error) {
                        is NetworkNotAllowedException -> TrackFailure(
                            "NetworkNotAllowed",
                            place,
                            track?.trackUrl,
                            track?.source?.container?.name,
                            track?.source?.trackId,
                            quality?.apiValue,
                            null,
                            NetworkFailureType.NetworkNotAllowed,
                            null
                        )

                        is SocketTimeoutException2 -> TrackFailure(
                            "SocketTimeout",
                            place,
                            track?.trackUrl,
                            track?.source?.container?.name,
                            track?.source?.trackId,
                            quality?.apiValue,
                            null,
                            NetworkFailureType.SocketTimeout,
                            null
                        )

                        is ResponseBadException -> TrackFailure(
                            "ResponseBad",
                            place,
                            track?.trackUrl,
                            track?.source?.container?.name,
                            track?.source?.trackId,
                            quality?.apiValue,
                            error.details,
                            NetworkFailureType.ResponseBad,
                            null
                        )

                        is ResponseCodeException -> TrackFailure(
                            "ResponseCode",
                            place,
                            track?.trackUrl,
                            track?.source?.container?.name,
                            track?.source?.trackId,
                            quality?.apiValue,
                            error.responseCodeReason,
                            NetworkFailureType.ResponseCode,
                            error.code.toString()
                        )

                        is UnknownNetworkException -> {
                            // The message is the cause's simple class name; a
                            // java.net.UnknownHostException, for example, gives
                            // "UnknownHostException".
                            val simpleName = error.exceptionCause.javaClass.simpleName
                            TrackFailure(
                                simpleName,
                                place,
                                track?.trackUrl,
                                track?.source?.container?.name,
                                track?.source?.trackId,
                                quality?.apiValue,
                                null,
                                NetworkFailureType.UnknownNetworkFail,
                                null
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                is StorageException -> when (error) {
                    is NotEnoughSpaceException -> StorageFailure(
                        "NotEnoughSpace",
                        place,
                        track?.trackUrl,
                        StorageFailureType.NotEnoughSpace,
                        track?.source?.container?.name,
                        track?.source?.trackId,
                        quality?.apiValue
                    )

                    is StorageUnavailableException -> StorageFailure(
                        "StorageUnavailable",
                        place,
                        track?.trackUrl,
                        StorageFailureType.StorageUnavailable,
                        track?.source?.container?.name,
                        track?.source?.trackId,
                        quality?.apiValue
                    )

                    is UnknownStorageException -> StorageFailure(
                        error.exceptionCause.javaClass.simpleName,
                        place,
                        track?.trackUrl,
                        StorageFailureType.UnknownStorageFail,
                        track?.source?.container?.name,
                        track?.source?.trackId,
                        quality?.apiValue
                    )

                    else -> throw NoWhenBranchMatchedException()
                }

                is InvalidContainerException -> {
                    // The message is the full class name of InvalidContainerException, and the
                    // container is turned into text by UriUtils.toUriString and sent alongside the
                    // error's own uri.
                    val container = error.container
                    val uri = error.uri
                    ContainerTrack(
                        InvalidContainerException::class.java.name,
                        place,
                        track?.trackUrl,
                        UriUtils.toUriString(container),
                        uri,
                        track?.source?.container?.name,
                        track?.source?.trackId,
                        quality?.apiValue
                    )
                }

                is CorruptedException -> createFileError(
                    track,
                    quality,
                    place,
                    error,
                    error.qualityApiValue,
                    "Corrupted",
                )

                is CorruptedFileHeaderException -> createFileError(
                    track,
                    quality,
                    place,
                    error,
                    error.qualityApiValue,
                    "CorruptedFileHeader",
                )

                is IoException -> {
                    // The message is the I/O cause's simple class name; its full class name and
                    // stack trace text go along with IoErrorKind.UnknownIo.
                    val io = error.io
                    TrackFailure(
                        io.javaClass.simpleName,
                        IoErrorKind.UnknownIo,
                        place,
                        track?.trackUrl,
                        track?.source?.container?.name,
                        track?.source?.trackId,
                        quality?.apiValue,
                        io.javaClass.name,
                        ThrowableUtils.stackTraceString(io)
                    )
                }

                is IllegalStateWrapper -> {
                    // The message is fixed as "IllegalStateException" whatever the cause's class,
                    // while the cause's full class name and stack trace are passed on.
                    val exceptionCause = error.exceptionCause
                    createUnknownError(
                        track,
                        quality,
                        place,
                        exceptionCause,
                        "IllegalStateException",
                        exceptionCause.javaClass.name,
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Picks a projection for each TypeArgument from its in type b and out type c. Equal types
         * or an in-variance parameter give an invariant projection of b; a Nothing in type gives
         * out c; a nullable Any out type gives in b; anything else gives out c. A projection that
         * would repeat the parameter's declared variance becomes INVARIANT instead, so a parameter
         * declared out gets no explicit out. The result replaces y's arguments and keeps y's
         * annotations.
         */
        fun buildApproximatedType(
            y: KotlinType,
            newSubstitutorArguments: ArrayList<TypeArgument>
        ): KotlinType {
            // The argument-count check runs only when JVM assertions are enabled.
            assert(y.arguments.size == newSubstitutorArguments.size)
            return newSubstitutorArguments.map {
                val b1 = it.b
                val b2 = it.c
                KotlinTypeChecker.DEFAULT.isSubtypeOf(b1, b2)
                when {
                    b1 == b2 -> TypeProjectionImpl(b1)

                    it.a.variance == Variance.IN_VARIANCE -> TypeProjectionImpl(b1)

                    KotlinBuiltIns.isNothing(b1) && it.a.variance != Variance.IN_VARIANCE -> TypeProjectionImpl(
                        if (Variance.OUT_VARIANCE == it.a.variance) Variance.INVARIANT else Variance.OUT_VARIANCE,
                        b2
                    )

                    KotlinBuiltIns.isAnyOrNullableAny(b2) && b2.isMarkedNullable -> TypeProjectionImpl(
                        if (Variance.IN_VARIANCE == it.a.variance) Variance.INVARIANT else Variance.IN_VARIANCE,
                        b1
                    )

                    else -> TypeProjectionImpl(
                        if (Variance.OUT_VARIANCE == it.a.variance) Variance.INVARIANT else Variance.OUT_VARIANCE,
                        b2
                    )
                }
            }.let { arguments -> TypeSubstitutionKt.replace(y, arguments, y.annotations, arguments) }
        }

        /**
         * The returned set cannot be modified, and it may hold a null element.
         */
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

        /**
         * Builds a TrackFailure marked IoErrorKind.Unknown, carrying the given message and name
         * and the stack trace of cause as text.
         */
        fun createUnknownError(
            track: TrackInfo?,
            quality: AudioQuality?,
            def: RequestPlace?,
            cause: RuntimeException,
            message: String?,
            name: String?,
        ): TrackFailure = TrackFailure(
            message,
            IoErrorKind.Unknown,
            def,
            track?.trackUrl,
            track?.source?.container?.name,
            track?.source?.trackId,
            quality?.apiValue,
            name,
            ThrowableUtils.stackTraceString(cause)
        )
    }
}

/**
 * kotlin-reflect's TypeArgument (private to its captured-type approximation): a type parameter with
 * the in ([b]) and out ([c]) projections of its argument.
 */
class TypeArgument(val a: TypeParameterDescriptor, val b: KotlinType, val c: KotlinType)
