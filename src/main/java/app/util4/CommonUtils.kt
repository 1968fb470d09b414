/*
 * Collects unrelated top-level helpers: a delayed progress indicator, rectangle unpacking,
 * suspension until a channel closes or a lifecycle starts, HTTP date token scanning and parsing,
 * annotation lookup by name, query stripping on a URL builder, and a text summary of an artist
 * screen. Most hold no state. parseHttpDate depends on findTokenEnd to split its input into tokens
 * before matching each one against the date patterns.
 */
@file:JvmName("CommonUtils")

package app.util4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

import artists.ArtistData
import artists.ArtistHeader
import app.music.model.ArtistScreenState
import artists.ArtistType

import artisttypes.ArtistTypes

import androidx.compose.ui.geometry.Rect

import http.DatePatterns
import okhttp3.HttpUrl

import okhttp3.internal.UTC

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

import androidx.compose.material.CircularProgressIndicator

import kotlin.reflect.jvm.internal.impl.name.FqName

import resources.ResourceHolder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy


import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Shows a circular progress indicator once the remembered effect has made it visible.
@Composable
public fun ToggleSwitch(color: Long, modifier: Modifier = Modifier) {
    // The flag starts false, so the first frame shows nothing and the indicator appears only after
    // the effect has run.
    val visible = remember { mutableStateOf(false, structuralEqualityPolicy()) }
    // Keyed on Unit, the effect starts once per entry into the composition.
    LaunchedEffect(Unit) { visible.value = true }
    if (visible.value) {
        // The color argument holds the raw value of a Compose Color and is rebuilt here through
        // its ULong form.
        CircularProgressIndicator(modifier = modifier, color = Color(color.toULong()))
    }
}

public fun toRect(offset: Long, size: Long): Rect {
    // Both are packed as two floats: x (width) in the high 32 bits, y (height) in the low ones.
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits(offset.toInt())
    // Right and bottom are offset plus size: offset (10, 20) with size (30, 40) gives Rect(10, 20,
    // 40, 60).
    val right = left + Float.fromBits((size shr 32).toInt())
    val bottom = top + Float.fromBits(size.toInt())
    return Rect(left, top, right, bottom)
}

public suspend fun awaitClose(producerScope: ProducerScope<*>, block: () -> Unit) {
    // The current Job is compared by identity with the producer scope, so a call from any other
    // coroutine fails at once.
    if (coroutineContext[Job] !== producerScope) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the channel is closed, at which point the invokeOnClose handler resumes
        // the coroutine.
        suspendCancellableCoroutine<Unit> { continuation ->
            producerScope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // The block runs both after a normal close and when the waiting coroutine is cancelled.
        block()
    }
}

// Suspends until the lifecycle has reached at least STARTED.
public suspend fun whenStarted(lifecycle: Lifecycle) {
    // Returns at once when the lifecycle is already STARTED or RESUMED, without registering an
    // observer.
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startedObserver = StartedObserver(continuation)
            // The observer is stored outside the suspend block so that the finally clause can
            // remove it, whether the wait ends by resumption or by cancellation.
            observer = startedObserver
            lifecycle.addObserver(startedObserver)
        }
    } finally {
        val added = observer
        if (added != null) {
            lifecycle.removeObserver(added)
        }
    }
}

/**
 * Wraps the name as given, with no parsing and no null result.
 */
public fun toMediaTypeOrNull(name: String): NamedValue {
    return NamedValue(name)
}

// Index of the first date character in [start, limit), or of the first delimiter when [invert] is set.
public fun findTokenEnd(start: Int, limit: Int, input: String, invert: Boolean): Int {
    var index = start
    while (index < limit) {
        val c = input[index]
        // Control characters other than tab, characters from DEL upward, digits, letters and the
        // colon count as date characters; everything else is a delimiter.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        // With invert false this stops at the first date character, and with invert true at the
        // first delimiter: for "Sun, 06" from 0 with invert true, it returns 3 at the comma.
        if (dateCharacter == !invert) {
            return index
        }
        index++
    }
    // Returns limit when no such character exists in the range.
    return limit
}

public fun findByFqName(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
    val iterator = annotations.iterator()
    while (iterator.hasNext()) {
        // Returns the first annotation whose fqName equals the one asked for, or null when none
        // matches or the collection is empty.
        val annotation = iterator.next() as AnnotationDescriptor
        if (annotation.fqName == fqName) {
            return annotation
        }
    }
    return null
}

public fun containsFqName(annotations: Annotations, fqName: FqName): Boolean {
    // Relies on the collection's own findAnnotation rather than the loop above.
    return annotations.findAnnotation(fqName) != null
}

// Parses the date in the first [limit] characters of [input] into UTC epoch milliseconds.
public fun parseHttpDate(limit: Int, input: String): Long {
    // Skips any leading delimiters so that pos starts on the first token.
    var pos = findTokenEnd(0, limit, input, false)
    // One matcher is reused for every token: each token gets its own region, and usePattern swaps
    // in the pattern to try.
    val matcher = DatePatterns.TIME_PATTERN.matcher(input)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    while (pos < limit) {
        // The token runs from pos up to the next delimiter, and starting the search at pos + 1
        // keeps at least one character in it.
        val end = findTokenEnd(pos + 1, limit, input, true)
        matcher.region(pos, end)
        // Each field is taken only from the first token that matches it, tried in the order time,
        // day, month, year, so a token that fits both the day and year patterns fills the day
        // while that is still unset.
        if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the index of the matched name within the pattern's source text
            // divided by 4, and the calendar call below subtracts 1 from it.
            month = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
            year = matcher.group(1).toInt()
        }
        // The next token starts after the delimiter that ended this one, skipping any further
        // delimiters.
        pos = findTokenEnd(end + 1, limit, input, false)
    }
    // Two-digit years are widened, so 94 becomes 1994 and 5 becomes 2005.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }
    // Any field still at -1 or out of range makes require throw IllegalArgumentException.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)
    val calendar: Calendar = GregorianCalendar(UTC)
    // Non-lenient, so an impossible date such as day 31 in a 30-day month throws when the time is
    // computed instead of rolling over.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    // With the zone set to UTC and milliseconds set to 0, the result is the whole-second epoch
    // value of the parsed date.
    return calendar.timeInMillis
}

// Removes every query parameter of [url] from [builder], so the cache key carries no query.
public fun addAllValues(builder: HttpUrl.Builder, url: HttpUrl) {
    val names: Set<String> = url.queryParameterNames
    // Each name is removed once together with all its values, and parameters on the builder whose
    // names are absent from url are left in place.
    for (name in names) {
        builder.removeAllQueryParameters(name)
    }
}

public fun ArtistScreenState.describeGenres(holder: ResourceHolder): String {
    val header = this.header
    // The header's type value picks the branch: podcasts show a description, and every other
    // listed type gets a joined list of artist names.
    return when (ArtistTypes.fromValue(header.type)) {
        ArtistType.PODCAST -> {
            // A header whose id differs from the default header's shows its trimmed description,
            // and the default header falls back to a string resource.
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
                // Empty placeholder entries are skipped, and the ", " separator goes only between
                // kept artists.
                if (!artist.equals(ArtistData.EMPTY)) {
                    if (builder.length > 0) {
                        builder.append(", ")
                    }
                    builder.append(artist.name)
                    val featured = artist.featured
                    if (featured != null) {
                        for (featuredArtist in featured) {
                            // Featured names follow their main artist with their own separator, or
                            // ", " when none is set: artist A with featured B using " feat. ",
                            // then artist C, gives "A feat. B, C".
                            builder.append(featuredArtist.separator ?: ", ")
                            builder.append(featuredArtist.name)
                        }
                    }
                }
            }
            val joined = builder.toString()
            // An empty result stays empty; otherwise outer whitespace from names or separators is
            // trimmed.
            if (joined.length > 0) joined.trim() else ""
        }
    }
}
