package app.util4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import app.annotations.AnnotationDescriptor
import app.annotations.Annotations

import artists.ArtistData
import artists.ArtistHeader
import app.music.model.ArtistScreenState
import artists.ArtistType

import artisttypes.ArtistTypes

import geometry.Offsets
import geometry.Rect
import geometry.Sizes

import http.DatePatterns
import http.HttpUrl
import http.HttpUrlBuilder

import httputil.TimeZoneHolder

import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale

import keys.NamedValue

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

import lifecycleutil.StartedObserver

import material.ProgressIndicators

import names.FqName

import resources.ResourceHolder

import runtime.Composer
import runtime.EmptyMarker
import runtime.MutableState
import runtime.SnapshotStateUtils
import runtime.StructuralPolicy

import toggle.ToggleSwitchRestart
import toggle.VisibilityEffect

import ui.ComposeModifier
import ui.ModifierCompanion

// Shows a circular progress indicator once the remembered effect has made it visible.
public fun ToggleSwitch(color: Long, modifier: ComposeModifier?, composer: Composer, changed: Int) {
    var currentModifier = modifier
    composer.startRestartGroup(1527895612)
    // Bits 0x6 hold the color's state: 4 means changed, 2 means unchanged, unless the caller
    // already set them. 0x30 is always added.
    val dirty = (if ((changed and 6) == 0) (if (composer.changed(color)) 4 else 2) or changed else changed) or 0x30
    // With 0x10 always set, this skips only when the color bits read 2, that is unchanged.
    if ((dirty and 0x13) == 18 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        currentModifier = ModifierCompanion.INSTANCE
        composer.startReplaceableGroup(1249333149)
        var rememberedState = composer.rememberedValue()
        val empty = EmptyMarker.INSTANCE
        if (rememberedState === empty) {
            // The state starts false, so nothing is drawn until the effect sets it.
            rememberedState = SnapshotStateUtils.mutableStateOf(false, StructuralPolicy.INSTANCE)
            composer.updateRememberedValue(rememberedState)
        }
        val visible = rememberedState as MutableState<*>
        composer.endReplaceableGroup(false)
        composer.startReplaceableGroup(1249335094)
        var rememberedEffect = composer.rememberedValue()
        if (rememberedEffect === empty) {
            // The effect is remembered so the same instance reaches launchedEffect. Keyed on Unit,
            // it starts once per entry into the composition.
            rememberedEffect = VisibilityEffect(visible, null)
            composer.updateRememberedValue(rememberedEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = rememberedEffect as Function2<Any?, Any?, Any?>
        composer.endReplaceableGroup(false)
        SnapshotStateUtils.launchedEffect(composer, Unit, effect)
        if (visible.value as Boolean) {
            // The flags are remapped for the callee's parameter order: modifier bits move from
            // 0x30 to 0x6 and color bits from 0x6 to 0x30. For example, dirty 0x34 becomes 0x26.
            ProgressIndicators.circular(
                currentModifier,
                color,
                0.0f,
                0L,
                0,
                composer,
                ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x70)
            )
        }
    }
    // A scope exists only when recomposition can restart here. It re-invokes with the same color
    // and changed flags.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ToggleSwitchRestart(color, currentModifier, changed)
    }
}

/**
 * For example, offset (10, 20) with size (30, 40) gives Rect(10, 20, 40, 60).
 */
public fun toRect(offset: Long, size: Long): Rect {
    val left = Offsets.x(offset)
    val top = Offsets.y(offset)
    val right = Offsets.x(offset) + Sizes.width(size)
    val bottom = Offsets.y(offset) + Sizes.height(size)
    return Rect(left, top, right, bottom)
}

public suspend fun awaitClose(producerScope: ProducerScope<*>, block: () -> Unit) {
    // The current Job must be the producer itself. Any other context throws before suspending.
    if (coroutineContext[Job] !== producerScope) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            producerScope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // The block runs whether the channel closed or the wait was cancelled.
        block()
    }
}

// Suspends until the lifecycle has reached at least STARTED.
public suspend fun whenStarted(lifecycle: Lifecycle) {
    // If the lifecycle is already STARTED or later, this returns without adding an observer.
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startedObserver = StartedObserver(continuation)
            observer = startedObserver
            lifecycle.addObserver(startedObserver)
        }
    } finally {
        // The observer is removed both after resuming and on cancellation. It stays null if the
        // suspension block never ran.
        val added = observer
        if (added != null) {
            lifecycle.removeObserver(added)
        }
    }
}

/**
 * This never returns null; the name is wrapped as given.
 */
public fun toMediaTypeOrNull(name: String): NamedValue {
    return NamedValue(name)
}

// Index of the first date character in [start, limit), or of the first delimiter when [invert] is set.
public fun findTokenEnd(start: Int, limit: Int, input: String, invert: Boolean): Int {
    var index = start
    while (index < limit) {
        val c = input[index]
        // Control characters other than tab, DEL and above, digits, ASCII letters and ':' count as
        // date characters. Everything else, such as a space or comma, delimits. If nothing
        // qualifies, the result is limit.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        if (dateCharacter == !invert) {
            return index
        }
        index++
    }
    return limit
}

public fun findByFqName(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
    val iterator = annotations.iterator()
    while (iterator.hasNext()) {
        // The cast throws if an element is not an AnnotationDescriptor. The first match wins.
        val annotation = iterator.next() as AnnotationDescriptor
        if (annotation.fqName == fqName) {
            return annotation
        }
    }
    return null
}

public fun containsFqName(annotations: Annotations, fqName: FqName): Boolean {
    return annotations.findAnnotation(fqName) != null
}

// Parses the date in the first [limit] characters of [input] into UTC epoch milliseconds.
public fun parseHttpDate(limit: Int, input: String): Long {
    // Leading delimiters are skipped so that pos starts on a date character.
    var pos = findTokenEnd(0, limit, input, false)
    val matcher = DatePatterns.TIME_PATTERN.matcher(input)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    while (pos < limit) {
        val end = findTokenEnd(pos + 1, limit, input, true)
        matcher.region(pos, end)
        // Each field is filled from the first token that matches its pattern. Once a field is set,
        // later matching tokens fall through to the next pattern.
        if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the name's offset in the pattern's source text divided by 4.
            month = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
            year = matcher.group(1).toInt()
        }
        pos = findTokenEnd(end + 1, limit, input, false)
    }
    // Two-digit years are mapped: 70–99 becomes 19xx and 0–69 becomes 20xx. For example, 94 gives
    // 1994 and 5 gives 2005.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }
    // Any missing or out-of-range field throws IllegalArgumentException.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)
    val calendar: Calendar = GregorianCalendar(TimeZoneHolder.UTC)
    // Because the calendar is not lenient, impossible dates such as day 31 in a 30-day month throw
    // when timeInMillis is read.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// Passes every query parameter name of [url] (the even entries of its name/value list) to [builder].
public fun addAllValues(builder: HttpUrlBuilder, url: HttpUrl) {
    val namesAndValues = url.queryNamesAndValues
    // Duplicate names are passed once, in first-seen order. A null list adds nothing.
    val names: Set<String> = if (namesAndValues == null) {
        emptySet()
    } else {
        val result = LinkedHashSet<String>()
        for (index in 0 until namesAndValues.size step 2) {
            // This throws if a name entry is null.
            result.add(namesAndValues[index]!!)
        }
        Collections.unmodifiableSet(result)
    }
    for (name in names) {
        builder.addQueryName(name)
    }
}

public fun ArtistScreenState.describeGenres(holder: ResourceHolder): String {
    val header = this.header
    return when (ArtistTypes.fromValue(header.type)) {
        ArtistType.PODCAST -> {
            // A podcast with the default header id uses the fixed string resource instead of its
            // description.
            if (ArtistHeader.DEFAULT.id != header.id) {
                header.description.trim()
            } else {
                holder.context.resources.getString(2131820573)
            }
        }
        ArtistType.COMMON,
        ArtistType.COMPILATION,
        ArtistType.SINGLE,
        ArtistType.ASMR,
        ArtistType.NOISE,
        ArtistType.RADIO_RECORD,
        ArtistType.FAIRY_TALE,
        ArtistType.AUDIOBOOK -> {
            val builder = StringBuilder()
            for (artist in artists) {
                // EMPTY entries are skipped, so they add neither a name nor a separator.
                if (!artist.equals(ArtistData.EMPTY)) {
                    if (builder.length > 0) {
                        builder.append(", ")
                    }
                    builder.append(artist.name)
                    val featured = artist.featured
                    if (featured != null) {
                        for (featuredArtist in featured) {
                            // A featured artist without its own separator is joined with ", ".
                            builder.append(featuredArtist.separator ?: ", ")
                            builder.append(featuredArtist.name)
                        }
                    }
                }
            }
            val joined = builder.toString()
            // If no artists contribute, the result is an empty string.
            if (joined.length > 0) joined.trim() else ""
        }
    }
}
