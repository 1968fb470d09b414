/*
 * Collects static helpers for Java callers via @JvmStatic, in four groups: Play Services Task
 * helpers, Compose helpers for image loading and pointer input, Media3 helpers that build media
 * items and parse a seek table, and Kotlin reflection helpers that walk type arguments, bounds and
 * projections. The task helpers chain: whenAllTasks falls back to completedTask, and awaitTask
 * ends in getTaskResult, which turns a finished task into a value or an exception. The type
 * helpers recurse over type arguments, and satisfiesUpperBounds builds on dependsOnTypeParameter.
 * insertPlaylist fills its name sort column with toSortKey. The object holds one mutable field.
 */
package app.media3

import android.net.Uri
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.media3.common.MediaItem
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.FlacStreamMetadata
import androidx.sqlite.db.SupportSQLiteDatabase
import coil.request.ImageRequest
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import com.google.android.gms.tasks.Task
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import app.audio.AudioModule
import app.cache.paths.DecoderModule
import app.codec.Codec
import app.codec.handler.CodecHandler
import app.datasource.TrackingSourceFactory
import app.playback4.QueueEntries.asEntryOrNull
import app.playback4.ActiveState
import app.entry.EntryHolder
import app.playback4.Node2 as EntryState
import app.playback4.PendingState
import app.playback4.StoppedState
import app.entry.impl.EntryHolderImpl
import app.extractor.ExtractorFactoryAdapter
import app.factory.FactoryAdapter
import app.fetch.FetchConfig
import app.fetch.FetchModule
import app.format.FormatFactory
import app.image.ImageComposables
import app.image.settings.ImageDisplayMode
import app.image.LocalAppImageLoader
import app.image.state.AsyncImageState
import app.listing.ScrollListener
import logging.Logger2
import app.music.model.StorageType
import app.network2.NetworkModule
import app.playback.PlaybackMode
import app.playback.PlaybackTracker
import app.player5.PlayerDependencies
import app.player5.PlayerSession
import app.source.UpstreamOptions
import app.stations.search.SearchTracker
import app.storage.StorageFormat
import app.store.StoreReaderFactory
import android.text.TextUtils
import java.text.Normalizer
import java.util.Locale
import app.track.DownloadLocation
import app.track.OfflineLocation
import app.track.TrackSource
import app.track.UriLocation
import app.user.SmallUser
import datasource.RetryingDataSource
import media.cache.CacheStore
import media.cache.CacheWriterFactory
import media.cache.LoadErrorPolicy

/**
 * Shared utility functions.
 */
object SharedUtils {

    @JvmField
    var holder: FlacStreamMetadata.SeekTable? = null

    /**
     * Listens to every task through a shared counter and returns the task that the counter completes.
     */
    @JvmStatic
    fun whenAllTasks(tasks: List<Task<*>?>?): Task<*> {
        // A null or empty list yields an already successful task with a null result, and
        // Tasks.whenAll is never called.
        return if (tasks != null && tasks.isNotEmpty()) {
            for (task in tasks) {
                // Every element is checked before whenAll runs, so a single null element throws
                // before any listener is attached to the other tasks.
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            // The returned task completes once every task has reported.
            Tasks.whenAll(tasks as List<Task<*>>)
        } else {
            completedTask(null)
        }
    }

    /**
     * Expects a finished task. An incomplete task is neither successful nor canceled, so it
     * reaches the last line and throws ExecutionException with a null cause, because
     * Task.getException is null until completion.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getTaskResult(task: Task<*>): Any? {
        // The checks run in this order: a successful task returns its result, a canceled one
        // throws CancellationException, and any other outcome throws ExecutionException wrapping
        // task.exception.
        if (task.isSuccessful) {
            return task.result
        }
        if (task.isCanceled) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.exception)
    }

    /**
     * One AsyncImageState is kept per call site, and its settings, request and callbacks are
     * overwritten on every recomposition, so the state always invokes the newest lambdas passed
     * in. The listeners handed to ImageBox are method references remembered against that state, so
     * they stay the same objects across recompositions.
     */
    @JvmStatic
    @Composable
    fun AsyncImage(
        model: Any?,
        modifier: Modifier,
        loading: @Composable (Any?) -> Unit,
        success: @Composable (Any?) -> Unit,
        error: @Composable (Any?) -> Unit,
        onLoading: (AsyncImagePainter.State.Loading) -> Unit,
        onSuccess: (AsyncImagePainter.State.Success) -> Unit,
        onError: (AsyncImagePainter.State.Error) -> Unit,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int
    ) {
        val settings = LocalAppImageLoader.current
        val state = remember { AsyncImageState() }
        state.settings = settings
        // A model that is already an ImageRequest is used unchanged; anything else, null included,
        // becomes the data of a new request built with the current context.
        var request = model as? ImageRequest
        if (request == null) {
            request = ImageRequest.Builder(LocalContext.current).data(model).build()
        }
        state.request = request
        state.loadingCallback = onLoading
        state.successCallback = onSuccess
        state.errorCallback = onError
        // The settings are read again, but the display mode is always the default one.
        LocalAppImageLoader.current
        val displayMode = ImageDisplayMode.DEFAULT
        val loadingListener = remember(state) { state::onLoading }
        val successListener = remember(state) { state::onSuccess }
        val errorListener = remember(state) { state::onError }
        // ImageBox receives the raw model; the built request is only stored on the state.
        ImageComposables.ImageBox(
            model, displayMode, modifier, loading, success, error,
            loadingListener, successListener, errorListener,
            alignment, contentScale, alpha, colorFilter, filterQuality
        )
    }

    /**
     * Awaits main-pass pointer events until one of the matching type has only
     * unconsumed, pressed changes, and returns its first change.
     */
    @JvmStatic
    suspend fun AwaitPointerEventScope.waitForReadyState(): Any? {
        // The label lets the inner scan abandon the current event and go back to awaiting the next
        // one as soon as one change disqualifies it.
        awaitLoop@ while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // Events whose button bits share none of 0x42 (the secondary buttons) are skipped, and
            // the next main-pass event is awaited.
            if (event.buttons.isSecondaryPressed) {
                val changes = event.changes
                for (i in 0 until changes.size) {
                    val change = changes[i]
                    // A single change that is consumed, was already pressed, or is not pressed now
                    // rejects the whole event. For example, a two-finger event whose second finger
                    // was already down is skipped.
                    if (change.isConsumed || change.previousPressed || !change.pressed) {
                        continue@awaitLoop
                    }
                }
                // Every change passed, so the first one is returned, typed only as Any?.
                return changes[0]
            }
        }
    }


    /**
     * Builds the media item for the track's location.
     */
    @JvmStatic
    fun toMediaSource(source: TrackSource): MediaItem {
        // Reading the location once into a local lets the when branches smart-cast it.
        val location = source.location
        // Uri and download locations both map straight to their URI; any other location type
        // throws NoWhenBranchMatchedException.
        return when (location) {
            is UriLocation -> MediaItem.fromUri(location.uri)
            is OfflineLocation -> {
                // Offline tracks get a fixed URI built from three literal parts and are identified
                // by the custom cache key, which Media3 uses in place of the URI for cache
                // lookups.
                val uri = Uri.fromParts("expecting", "fully", "cached")
                MediaItem.Builder().setUri(uri).setCustomCacheKey(location.cacheKey).build()
            }
            is DownloadLocation -> MediaItem.fromUri(location.uri)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Wraps a type in a type projection.
     */
    @JvmStatic
    fun asTypeProjection(type: KotlinType): TypeProjectionImpl {
        // The single-argument constructor gives the projection invariant variance.
        return TypeProjectionImpl(type)
    }

    /**
     * Blocks the calling thread until the task is complete.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun awaitTask(task: Task<*>): Any? {
        // Throws on the main thread before anything else, even for a task that is already
        // complete.
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        // A finished task skips the latch entirely.
        if (task.isComplete) {
            return getTaskResult(task)
        }
        val latch = CountDownLatch(1)
        // Runs each listener inline on whichever thread completes the task, so countDown needs no
        // hop to another thread.
        val executor = Executor(Runnable::run)
        // One listener per outcome means success, failure and cancellation each release the latch,
        // and the count of one makes the first of them enough. A listener added to a task that
        // finished in the meantime still fires, so a completion between the check and here is not
        // missed.
        task.addOnSuccessListener(executor) { latch.countDown() }
        task.addOnFailureListener(executor) { latch.countDown() }
        task.addOnCanceledListener(executor) { latch.countDown() }
        // Waits with no timeout; interrupting the waiting thread surfaces as InterruptedException.
        latch.await()
        // The task is complete now, so this returns its result or throws the matching exception.
        return getTaskResult(task)
    }

    /**
     * Submits a [Callable] to an [Executor] and returns a task for it.
     */
    @JvmStatic
    fun submitTask(executor: Executor?, callable: Callable<*>?): Task<*> {
        // The executor is checked before the task is created, so a null executor creates no task.
        // The task is returned right after execute is called, possibly before the callable has
        // run.
        executor ?: throw NullPointerException("Executor must not be null")
        // The callable's return value becomes the task result, and an exception it throws fails
        // the task.
        return Tasks.call(executor!!, callable as Callable<Any?>)
    }

    /**
     * True when the type is the target constructor itself or any non-skipped argument type reaches
     * it recursively. With target T, Map<String, List<T>> gives true through List<T>, while
     * Map<String, *> gives false because the star argument is skipped. visited is passed down
     * unchanged and never extended.
     */
    @JvmStatic
    fun dependsOnTypeParameter(type: KotlinType, typeConstructor: TypeConstructor, visited: Set<TypeParameterDescriptor>?): Boolean {
        if (type.constructor == typeConstructor) {
            return true
        }
        val descriptor = type.constructor.declarationDescriptor
        // Arguments are matched to declared parameters by position. When the classifier declares
        // none, or fewer than there are arguments, the parameter is null, and only the star check
        // can skip that argument.
        val typeParams = (descriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        val args = type.arguments.withIndex()

        for (entry in args) {
            val projection = entry.value
            val param = if (typeParams != null) {
                typeParams.getOrNull(entry.index)
            } else {
                null
            }
            // && binds tighter than ||, so an argument is skipped when its parameter is in
            // visited, or when projection.isStarProjection is true.
            if (param != null && visited?.contains(param) == true || projection.isStarProjection) {
                continue
            }
            val next = projection.type
            if (dependsOnTypeParameter(next, typeConstructor, visited)) {
                return true
            }
        }
        return false
    }

    /**
     * A null parameter has a null variance, which never equals the requested one, so the requested
     * variance is kept. When the parameter already declares the same variance, the projection
     * becomes invariant instead; for example, out on a parameter declared out yields an invariant
     * projection.
     */
    @JvmStatic
    fun makeProjection(type: KotlinType, variance: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
        if (typeParameter?.variance == variance) {
            return TypeProjectionImpl(Variance.INVARIANT, type)
        }
        return TypeProjectionImpl(variance, type)
    }

    /**
     * Reads the holder's lazily computed state and returns it if it is active.
     */
    @JvmStatic
    fun getEntry(holder: EntryHolder): ActiveState? =
        asEntryOrNull((holder as EntryHolderImpl).lazyState.value as EntryState)

    /**
     * Wraps the handler for the given codec; unsupported codecs are logged and get none.
     */
    @JvmStatic
    fun getCodecHandler(codec: Codec): FactoryAdapter {
        val handler: CodecHandler?
        when (codec.ordinal) {
            0, 2, 4, 5 -> handler = CodecHandler(25)
            1, 7 -> {
                Logger2.log(7, "CatalogTrackMediaSource", "Unsupported codec type $codec", null)
                handler = null
            }
            3, 6 -> handler = CodecHandler(26)
            else -> throw NoWhenBranchMatchedException()
        }
        return FactoryAdapter(14, handler)
    }

    /**
     * Adds to result every type parameter the type refers to other than the target. A type whose
     * classifier is a type parameter is added directly, unless it is the target, whose upper
     * bounds are walked instead. Class types are walked through their arguments. With target T,
     * Map<K, List<T>> adds K and stops at T.
     */
    @JvmStatic
    fun collectUpperBounds(
        type: KotlinType,
        constructor: KotlinType,
        result: LinkedHashSet<TypeParameterDescriptor>,
        visited: Set<TypeParameterDescriptor>?
    ) {
        val declaration = type.constructor.declarationDescriptor
        if (declaration is TypeParameterDescriptor) {
            // The target is recognised by comparing constructors. Its bounds are followed only
            // when the top-level call starts at the target, because argument types equal to it are
            // never recursed into.
            if (type.constructor != constructor.constructor) {
                result.add(declaration)
                return
            } else {
                for (bound in declaration.upperBounds) {
                    collectUpperBounds(bound, constructor, result, visited)
                }
                return
            }
        }
        val classDecl = type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters
        val typeParams = classDecl?.declaredTypeParameters
        for ((index, projection) in type.arguments.withIndex()) {
            val param = if (typeParams != null) {
                typeParams.getOrNull(index)
            } else {
                null
            }
            // Skips arguments whose parameter is in visited, star projections, and arguments whose
            // classifier is already in result, so an already collected parameter's subtree is not
            // walked again. Short-circuiting keeps projection.type from being read on a star
            // projection.
            if (param != null && visited?.contains(param) == true || projection.isStarProjection || result.contains(
                    projection.type.constructor.declarationDescriptor
                )
            ) {
                continue
            }
            if (projection.type.constructor != constructor.constructor) {
                collectUpperBounds(projection.type, constructor, result, visited)
            }
        }
    }

    /**
     * True when some upper bound refers to the parameter itself and, if a constructor is given,
     * that bound's constructor equals it. With T : Comparable<T> and constructor Comparable the
     * result is true; with T : Number it is false, because Number never mentions T.
     */
    @JvmStatic
    fun satisfiesUpperBounds(typeParameter: TypeParameterDescriptor, constructor: TypeConstructor?, visited: Set<TypeParameterDescriptor>?): Boolean {
        return typeParameter.upperBounds.any { bound ->
            dependsOnTypeParameter(bound, typeParameter.defaultType.constructor, visited) &&
                (constructor == null || bound.constructor == constructor)
        }
    }

    /**
     * Wraps a value in a task that is already completed.
     */
    @JvmStatic
    fun completedTask(value: Any?): Task<*> {
        return Tasks.forResult(value)
    }

    /**
     * Returns the first upper bound whose classifier is a class that is neither an interface
     * nor an annotation class, defaulting to the first bound.
     */
    @JvmStatic
    fun getFirstClassBound(typeParameter: TypeParameterDescriptor): KotlinType {
        typeParameter.upperBounds.isEmpty()
        var found: KotlinType? = null
        for (bound in typeParameter.upperBounds) {
            val classDecl = bound.constructor.declarationDescriptor as? ClassDescriptor
            // Only interfaces and annotation classes are rejected here, so plain classes, enum
            // classes and objects all qualify.
            if (classDecl != null && classDecl.kind != ClassKind.INTERFACE) {
                if (classDecl.kind != ClassKind.ANNOTATION_CLASS) {
                    found = bound
                    break
                }
            }
        }
        // When every bound is an interface, an annotation class or not a class at all, such as
        // another type parameter, the first declared bound is returned; first() throws
        // NoSuchElementException when there are no bounds.
        return found ?: typeParameter.upperBounds.first()
    }

    /**
     * Built-ins are reached through the type's own constructor.
     */
    @JvmStatic
    fun getBuiltIns2(type: KotlinType): KotlinBuiltIns {
        return type.constructor.builtIns
    }

    /**
     * i acts as a bit mask. visited is always null here, so no argument is ever skipped as
     * visited. For example, i = 2 drops the constructor and checks bounds without a constructor
     * match, while i = 0 passes it through.
     */
    @JvmStatic
    fun satisfiesUpperBoundsOrDefault(typeParameter: TypeParameterDescriptor, constructor: TypeConstructor?, i: Int): Boolean {
        // Bit 0x2 of the mask selects null for the constructor.
        val newConstructor = if ((i and 2) != 0) null else constructor
        val visited = null
        return satisfiesUpperBounds(typeParameter, newConstructor, visited)
    }

    @JvmStatic
    fun insertPlaylist(db: SupportSQLiteDatabase, user: SmallUser, name: String, revision: Int, originalId: String) {
        // Values bind by position, so slot n lands in the nth column of the INSERT list.
        // Reordering either the array or the column list shifts every later value into another
        // column.
        val values = arrayOfNulls<Any>(14)   // 14 params
        val zero = 0
        val minusOne = -1
        val uid = user.userId
        // An empty name stays empty, and a name starting with a digit gets a leading DEL
        // character.
        val surrogate = toSortKey(name)
        val storageType = StorageType.LOCAL
        val login = user.userLogin
        values[0] = zero
        values[1] = minusOne
        values[2] = uid
        values[3] = name
        values[4] = surrogate
        values[5] = revision
        values[6] = login
        values[7] = zero
        // The storage type is written as whatever its toString returns.
        values[8] = storageType.toString()
        values[9] = "1970-01-01T00:00:00+0000"
        values[10] = originalId
        values[11] = "public"
        values[12] = zero
        values[13] = zero

        val sql = "INSERT INTO playlist(tracks,revision,uid,name,name_surrogate,sync,login," +
                "snapshot,storage_type,created,original_id,visibility,liked,playlist_for_kids)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // The fourteen placeholders and the fourteen array slots must stay equal in number.
        db.execSQL(sql, values)
    }

    /**
     * Reads a block of 18-byte entries of two longs each, stopping at an entry marked -1,
     * then skips to the end of the block.
     */
    @JvmStatic
    fun readSeekTable(reader: ParsableByteArray): FlacStreamMetadata.SeekTable {
        // One header byte is skipped, then three bytes give the block length.
        reader.skipBytes(1)

        val blockLength = reader.readUnsignedInt24()
        // endPosition is fixed right after the length, so it marks the block's end however many
        // points are read.
        val endPosition = reader.position.toLong() + blockLength
        // Integer division drops a partial trailing entry. A length of 40 gives 2 points and 4
        // leftover bytes, which the final skip consumes.
        val pointCount = blockLength / 18
        var offsets = LongArray(pointCount)
        var sizes = LongArray(pointCount)

        for (i in 0 until pointCount) {
            val offset = reader.readLong()
            // An offset of -1 ends the table, and both arrays are trimmed to the points read so
            // far. With three slots and -1 in the second, both arrays are cut to length 1.
            if (offset == -1L) {
                offsets = offsets.copyOf(i)
                sizes = sizes.copyOf(i)
                break
            }
            offsets[i] = offset
            sizes[i] = reader.readLong()
            // Each entry is 18 bytes: two 8-byte longs and 2 skipped bytes.
            reader.skipBytes(2)
        }

        // Skip any extra content left at the end
        val remaining = (endPosition - reader.position).toInt()
        reader.skipBytes(remaining)

        return FlacStreamMetadata.SeekTable(offsets, sizes)
    }

    /**
     * Applies the given annotations to a type.
     */
    @JvmStatic
    fun withAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
        // The type comes back unchanged only when both the old and the new annotations are empty.
        // Empty new annotations on an annotated type still replace the old ones and so clear them.
        if (type.annotations.isEmpty() && annotations.isEmpty()) {
            return type
        }
        return type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.attributes, annotations))
    }

    /**
     * Replaces each type argument with a star projection of its own parameter, so List<String>
     * becomes List<*>. Flexible types get this on their lower and upper bounds separately before
     * being rebuilt. Constructors without parameters or without a declaration descriptor are left
     * as they are, and the result inherits the input's enhancement.
     */
    @JvmStatic
    fun toRawType(type: KotlinType): UnwrappedType {
        val unwrapped = type.unwrap()
        val result: UnwrappedType

        if (unwrapped is FlexibleType) {
            var newLower = unwrapped.lowerBound
            if (newLower.constructor.parameters.isNotEmpty() && newLower.constructor.declarationDescriptor != null) {
                val projections = newLower.constructor.parameters.map { StarProjectionImpl(it) }
                newLower = TypeSubstitutionKt.replace(newLower, projections, newLower.attributes)
            }
            var newUpper = unwrapped.upperBound
            if (newUpper.constructor.parameters.isNotEmpty() && newUpper.constructor.declarationDescriptor != null) {
                val projections = newUpper.constructor.parameters.map { StarProjectionImpl(it) }
                newUpper = TypeSubstitutionKt.replace(newUpper, projections, newUpper.attributes)
            }
            result = KotlinTypeFactory.flexibleType(newLower, newUpper)
        } else {
            // Anything that is neither FlexibleType nor SimpleType throws.
            if (unwrapped !is SimpleType) {
                throw NoWhenBranchMatchedException()
            }
            var newSimple: UnwrappedType = unwrapped
            if (newSimple.constructor.parameters.isNotEmpty() && newSimple.constructor.declarationDescriptor != null) {
                val projections = newSimple.constructor.parameters.map { StarProjectionImpl(it) }
                newSimple = TypeSubstitutionKt.replace(unwrapped, projections, unwrapped.attributes)
            }
            result = newSimple
        }
        return TypeWithEnhancementKt.inheritEnhancement(result, unwrapped)
    }

    /*
     * Builds a sort key: the text is upper-cased and stripped of accents, Cyrillic text gets a
     * leading space so it sorts first, digits one and other symbols two leading DEL (\u007F)
     * characters so they sort last.
     */
    fun toSortKey(str: String?): String? {
        // Null and empty input are returned unchanged, so the result is null only for null input.
        if (TextUtils.isEmpty(str)) return str
        // Trims characters at or below space and upper-cases with the English locale, so the
        // device locale has no effect. NFD then splits accents into combining marks, which the
        // regex removes; " école" becomes "ECOLE".
        var s = Normalizer.normalize(str!!.trim { it <= ' ' }.uppercase(Locale.ENGLISH), Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
        // Input made only of accents or trimmed characters ends up empty and is returned as is.
        if (s.isEmpty()) return s
        val c = s[0]
        if (!Character.isLetter(c)) {
            // A digit start such as "9A" becomes DEL plus "9A", and a symbol start such as "#A"
            // becomes two DELs plus "#A". Digits thus sort before symbols, because '9' is below
            // DEL in the second character.
            s = if (Character.isDigit(c)) {
                "\u007f" + s
            } else {
                "\u007f" + "\u007f" + s
            }
        } else if (s.substring(0, 1).matches("[А-Яа-я]+".toRegex())) {
            // After upper-casing, only the А to Я range can match. The leading space puts these
            // names ahead of Latin ones, since space is below every letter.
            s = " $s"
        }
        return s
    }
}
