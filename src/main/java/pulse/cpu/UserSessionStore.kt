/*
 * Packs many unrelated behaviours into one class. Each instance is built for one role, and most
 * methods read the single delegate field as the class that role needs, so calling a method on an
 * instance built for another role fails at its cast. The one-argument constructor picks a default
 * delegate from the type number, and the other constructors fix both the type and the delegate.
 * Only the Retrofit callbacks, menu dismissal and toString branch on type. The roles include a
 * cache of metric buckets, a composite of sequenceable loaders, bandwidth listener fan-out, a
 * queue of suspended requests, nested lazy maps and a visitor that fills class header data.
 */
package pulse.cpu

import app.concurrent.runWithStore
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import accessibility.NodeProvider
import accessibility.NodeProviderApi26
import android.content.ClipData
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.ContentInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import animation2.AnimationSet
import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec
import animation2.ObservableSet
import androidx.compose.animation.core.FloatSpringSpec as SpringSpec
import app.metadata.NestedMemberVisitor
import app.metadata.MemberVisitor
import app.view.ViewCompatCallback
import com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener as BandwidthListener
import bandwidth.ListenerEntry
import collection.CompactMap
import content.ContentInfoAccess
import dispatch.SampleRunnable
import engine.PlayerEngine
import header.ArrayCollector
import header.ClassHeaderData
import metrics.Histograms
import com.google.android.exoplayer2.source.SequenceableLoader as SequentialLoader
import androidx.appcompat.view.menu.MenuBuilder as ActionMenu
import androidx.appcompat.widget.ToolbarMenus
import stats.MetricBucket
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import observers.BandwidthObserver
import packages.PackageFragment
import okhttp3.internal.connection.RealConnectionPool
import request.PendingRequest
import sizing.ConstraintsHolder
import okhttp3.internal.concurrent.TaskRunner
import timber.log.Timber
import tracks.TrackOptions
import tracks.TrackRenderer
import tracks.TrackSource
import coil.size.Size
import coil.size.SizeResolver as SizeComputer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import app.user.SmallUser
import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

/**
 * Shared implementation for several roles; [type] selects the role and [delegate] holds its state.
 */
open class UserSessionStore : SizeComputer, ContentInfoAccess, MemberVisitor, ViewCompatCallback,
    SequentialLoader, BandwidthListener, AnimationSet, Callback<Any?> {
    /**
     * Checked only by dismissPopups (12), onFailure and onResponse (26) and toString (3 and 7);
     * the other methods do not look at it.
     */
    @JvmField
    var type: Int = 0

    /**
     * Each method casts this to its own expected class. A null here, as with type 19 before a
     * value is set, makes any such method fail at its cast.
     */
    @JvmField
    var delegate: Any? = null

    constructor(type: Int, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * Chooses a default delegate by type. Types not listed, including 0, get an empty CompactMap,
     * and type 19 keeps a null delegate.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            // OkHttp pool that keeps at most 5 idle connections for up to 5 minutes each.
            6 -> delegate = RealConnectionPool(TaskRunner.INSTANCE, 5, 5, TimeUnit.MINUTES)
            9 -> {
                // Devices at API level 26 or higher get the API 26 node provider; older ones get
                // the base provider.
                delegate = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProvider(this)
            }

            14 -> delegate = HashMap<Any, Any>()
            // No replay and one extra buffer slot with DROP_OLDEST, so emitting never suspends,
            // and a slow collector loses older values rather than blocking the emitter.
            16 -> delegate = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
            18 -> delegate = SparseArray<Any>()
            19 -> {
            }

            // The map is built only on first access, and LazyThreadSafetyMode.NONE means that
            // access must stay on one thread; currentMap and putNested rely on this lazy delegate.
            20 -> delegate = lazy(LazyThreadSafetyMode.NONE) { LinkedHashMap<String, Any?>() }
            22 -> delegate = AtomicReference<Any>()
            23 -> delegate = mutableVectorOf<PendingRequest>()
            28 -> delegate = CopyOnWriteArrayList<Any>()
            else -> delegate = CompactMap(0)
        }
    }

    constructor(source: TrackSource?, renderer: TrackRenderer?, options: TrackOptions?) {
        this.type = 11
        this.delegate = renderer
    }

    constructor(exoPlayer: PlayerEngine) {
        this.type = 25
        this.delegate = exoPlayer
    }

    /** Type 25 for the video player's ExoPlayer, read through [player]. */
    constructor(exoPlayer: com.google.android.exoplayer2.Player) {
        this.type = 25
        this.delegate = exoPlayer
    }

    constructor(packageFragment: PackageFragment) {
        this.type = 3
        this.delegate = packageFragment
    }

    /**
     * Same as the type 6 default, but the 5-unit keep-alive is measured in the caller's time unit.
     */
    constructor(timeUnit: TimeUnit) {
        this.type = 6
        this.delegate = RealConnectionPool(TaskRunner.INSTANCE, 5, 5, timeUnit)
    }

    constructor(info: ContentInfo) {
        this.type = 7
        this.delegate = info
    }

    /**
     * The spring's visibility threshold is fixed at 0.01.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        this.type = 21
        this.delegate = SpringSpec(dampingRatio, stiffness, 0.01f)
    }

    /** The player a type-25 store holds. */
    val player: Any?
        get() = delegate

    /** The job that holds a type-22 store's slot: the action now running, if any. */
    val activeJob: AtomicReference<Job?>
        get() = delegate as AtomicReference<Job?>

    /** The same slot, as the exclusive runners read it. */
    val current: AtomicReference<Job?>
        get() = activeJob

    /** The users a type-14 store waits on, by id; each deferred is completed when its user is provided. */
    @Suppress("UNCHECKED_CAST")
    val pendingUsers: HashMap<String, CompletableDeferred<SmallUser>>
        get() = delegate as HashMap<String, CompletableDeferred<SmallUser>>

    /** The value a type-19 store holds; null until set. */
    var value: Any?
        get() = delegate
        set(value) {
            delegate = value
        }

    /**
     * Returns the cached bucket for a name, or creates one ranging from 1 to 4000 in 100 buckets
     * and caches it, so repeated names share a bucket. Needs the CompactMap delegate that the
     * default type branch creates.
     */
    open fun metricBucket(histogramName: String): MetricBucket {
        val buckets: CompactMap = delegate as CompactMap
        var metricBucket = buckets.get(histogramName) as MetricBucket?
        if (metricBucket == null) {
            metricBucket = Histograms.instance.create(histogramName, 1, 4000, 100)
            buckets.put(histogramName, metricBucket)
        }
        return metricBucket
    }

    /**
     * Needs a SharedPreferences delegate, which only the two-argument constructor can supply here;
     * it reads false when the key is absent and holds the instance lock while reading.
     */
    @Synchronized
    open fun isCapping(): Boolean {
        return (delegate as SharedPreferences).getBoolean("AESTHETE_CAPPING", false)
    }

    /**
     * Type 12 forwards the menu-mode change to the ActionMenuView's callback when one exists. Any
     * other type treats the delegate as a Toolbar and reports the menu closed only while no
     * overflow menu is showing.
     */
    override fun dismissPopups(menu: ActionMenu) {
        if (type == 12) {
            val callback = ToolbarMenus.menuBuilderCallback(delegate as ActionMenuView)
            if (callback != null) {
                callback.onMenuModeChange(menu)
            }
            return
        }
        val toolbar = delegate as Toolbar
        if (toolbar.isOverflowMenuShowing) {
            return
        }
        ToolbarMenus.menuHostHelper(toolbar).onMenuClosed(menu)
    }

    /**
     * The annotation visitor keeps only constants and arrays; annotation ends, enum values and
     * nested annotations are ignored.
     */
    override fun visitEnd() {
        //NOOP
    }

    override fun visitField(name: Name?, enumClassId: ClassId?, enumEntryName: Name?) {
        //NOOP
    }

    override fun visitEnumConstant(name: Name?, placeholder: ClassLiteralValue?) {
        //NOOP
    }

    /**
     * Returning null tells the caller not to visit the nested annotation.
     */
    override fun visitAnnotation(classId: ClassId?, name: Name?): MemberVisitor? {
        //NOOP
        return null
    }

    /**
     * Stores "version" only when the value is an IntArray, and sets multifileClassName to null for
     * a non-String value; other keys are ignored, and a null name throws at the non-null
     * assertion.
     */
    override fun visitConstant(name: Name?, value: Any?) {
        val key = name!!.asString()
        val header = delegate as ClassHeaderData
        if ("version" == key) {
            if (value is IntArray) {
                header.version = value
            }
        } else if ("multifileClassName" == key) {
            header.multifileClassName = if ((value is String)) value else null
        }
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Type 26 fails the CompletableFuture; every other type resumes the delegate continuation with
     * the error, so the delegate must be the class that branch expects.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        if (type != 26) {
            val failure = Result.failure<Any?>(error)
            (delegate as Continuation<Any?>).resumeWith(failure)
            return
        }
        (delegate as CompletableFuture<Any?>).completeExceptionally(error)
    }

    /**
     * "data" and "filePartClassNames" both get an ArrayCollector in mode 0 and "strings" gets mode
     * 1; any other array returns null and is skipped.
     */
    override fun visitMethod(name: Name?): NestedMemberVisitor? {
        val key = name!!.asString()
        if (!("data" == key || "filePartClassNames" == key)) {
            return if ("strings" == key) ArrayCollector(this, 1) else null
        }
        return ArrayCollector(this, 0)
    }

    /**
     * Compares by identity and removes every entry holding the listener. Each entry is marked
     * released before removal, so the released check in dispatchBandwidthSample skips entries an
     * earlier iteration snapshot still holds. CopyOnWriteArrayList iterates a snapshot, so
     * removing inside the loop is allowed.
     */
    open fun removeListener(listener: BandwidthListener?) {
        val entries = delegate as CopyOnWriteArrayList<ListenerEntry>
        for (entry in entries) {
            if (entry.listener === listener) {
                entry.released = true
                entries.remove(entry)
            }
        }
    }

    /**
     * The closed range 0..size-1 has last = -1 when the vector is empty, which skips the loop;
     * with 3 requests, last is 2 and requests 0, 1 and 2 resume in order before the vector is
     * cleared.
     */
    open fun resumeAll() {
        var i = 0
        val vector = delegate as MutableVector<PendingRequest>
        val last = IntProgression.fromClosedRange(0, vector.size - 1, 1).last
        if (last >= 0) {
            while (true) {
                vector[i].continuation.resumeWith(Result.success(Unit))
                if (i == last) {
                    break
                }
                i++
            }
        }
        vector.clear()
    }

    /** Runs [action] as the only running action: the one that held the slot is cancelled first. */
    open suspend fun runAction(action: suspend () -> Any?): Any? = coroutineScope { runWithStore(this@UserSessionStore, action) }

    /** Runs [block] in its own scope as the store's only running action (see [runAction]). */
    suspend fun launchExclusive(block: suspend CoroutineScope.() -> Unit) {
        runAction { coroutineScope(block) }
    }

    /**
     * Retrofit delivers every received HTTP response here, including error statuses, so those
     * reach the continuation or future as a Response rather than a failure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (type != 26) {
            (delegate as Continuation<Any?>).resumeWith(Result.success(response))
            return
        }
        (delegate as CompletableFuture<Any?>).complete(response)
    }

    /**
     * True as soon as any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        for (loader in delegate as Array<SequentialLoader>) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Notifies in two passes: every observer's onBitrate first, then every observer's
     * onBandwidthSample. Each pass copies the observer set under its lock, so callbacks can add or
     * remove observers without disturbing the loop, and the copy is a HashSet, so the notification
     * order is not the insertion order. A throwing observer is logged and the rest still run.
     */
    override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        val registry = delegate as ObservableSet<*>
        val snapshot: HashSet<*> = synchronized(registry.observers as LinkedHashSet<*>) {
            (registry.observers as LinkedHashSet<*>).toHashSet()
        }
        for (observer in snapshot) {
            val result = runCatching {
                (observer as BandwidthObserver).onBitrate(bitrate)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.Forest.e(error, "notifyObservers")
            }
        }
        val registry2 = delegate as ObservableSet<*>
        val snapshot2: HashSet<*> = synchronized(registry2.observers as LinkedHashSet<*>) {
            (registry2.observers as LinkedHashSet<*>).toHashSet()
        }
        for (observer in snapshot2) {
            val result = runCatching {
                (observer as BandwidthObserver).onBandwidthSample(elapsedMs, bytes, bitrate)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.Forest.e(error, "notifyObservers")
            }
        }
    }

    /**
     * Suspends until the constraints flow emits a value that converts to a non-null Size, then
     * returns the first such size.
     */
    override suspend fun size(): Size {
        val constraints = (delegate as ConstraintsHolder).constraintsFlow
        return constraints.mapNotNull { ConstraintsHolder.toSizeOrNull(it) }.first()
    }

    override fun getClip(): ClipData? {
        return (delegate as ContentInfo).clip
    }

    /**
     * Takes the minimum over loaders that report a position, skipping Long.MIN_VALUE: for
     * MIN_VALUE, 500 and 300 it returns 300. If no loader reports a position, the MAX_VALUE start
     * is turned back into MIN_VALUE.
     */
    override fun getNextLoadPositionUs(): Long {
        var position: Long = Long.MAX_VALUE
        for (loader in delegate as Array<SequentialLoader>) {
            val loaderPosition: Long = loader.getNextLoadPositionUs()
            if (loaderPosition != Long.MIN_VALUE) {
                position = min(position, loaderPosition)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * Every index gets the same spring spec.
     */
    override fun get(index: Int): FloatSpec {
        return delegate as SpringSpec
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    open fun addExtraData(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}
    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    /**
     * Same reduction as getNextLoadPositionUs, applied to buffered positions.
     */
    override fun getBufferedPositionUs(): Long {
        var position: Long = Long.MAX_VALUE
        for (loader in delegate as Array<SequentialLoader>) {
            val loaderPosition: Long = loader.getBufferedPositionUs()
            if (loaderPosition != Long.MIN_VALUE) {
                position = min(position, loaderPosition)
            }
        }
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    /**
     * Posts each sample to the handler of each unreleased entry, so listeners run later on their
     * handlers' threads rather than inside this call.
     */
    open fun dispatchBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        for (entry in delegate as CopyOnWriteArrayList<ListenerEntry>) {
            if (!entry.released) {
                entry.handler.post(SampleRunnable(entry, elapsedMs, bytes, bitrate, 1))
            }
        }
    }

    /**
     * Repeats until no loader makes progress or none has a next position. Each round continues the
     * loaders sitting at the overall minimum position and any loader at or behind positionUs.
     * Example: loaders at 100 and 300 with positionUs 200 continue only the first loader in the
     * first round.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        while (true) {
            val nextLoadPosition: Long = getNextLoadPositionUs()
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            var madeProgressThisIteration = false
            for (loader in delegate as Array<SequentialLoader>) {
                val loaderPosition: Long = loader.getNextLoadPositionUs()
                if (loaderPosition == nextLoadPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs)) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
            if (!madeProgressThisIteration) {
                return madeProgress
            }
        }
    }

    /**
     * Type 3 appends the fragment's class keys, type 7 wraps the content info, and any other type
     * uses the default object text.
     */
    override fun toString(): String {
        return when (type) {
            3 -> {
                val fragment: PackageFragment = delegate as PackageFragment
                fragment.toString() + ": " + fragment.binaryClasses.keys
            }

            7 -> "ContentInfoCompat{" + (delegate as ContentInfo).toString() + "}"
            else -> super.toString()
        }
    }

    /**
     * Returns null until the lazy map has been touched, so reading never forces it to be created.
     */
    open fun currentMap(): Map<*, *>? {
        val lazyValue = delegate as Lazy<*>
        return if (lazyValue.isInitialized()) lazyValue.value as Map<*, *> else null
    }

    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in delegate as Array<SequentialLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Copies the continuations out before cancelling any of them, so the loop does not read the
     * vector while cancellation changes it. Afterwards the vector must be empty, which requires
     * each cancellation to remove its own request; otherwise this throws IllegalStateException.
     */
    open fun cancelAll(cause: CancellationException?) {
        val vector = delegate as MutableVector<PendingRequest>
        val size = vector.size
        val tasks = arrayOfNulls<CancellableContinuation<Unit>>(size)

        for (i in 0 until size) {
            val task: CancellableContinuation<Unit> = vector[i].continuation
            tasks[i] = task
        }
        for (i in 0 until size) {
            tasks[i]!!.cancel(cause)
        }
        if (!vector.isEmpty()) {
            throw IllegalStateException("uncancelled requests present".toString())
        }
    }

    /**
     * Mutates the caller's array. For keys [a, b, c] and value v, the reversed keys [c, b, a]
     * build {c: v}, then {b: {c: v}}, and the last step puts a into this store's map, giving
     * this[a][b][c] = v. Empty keys do nothing, and this store must be type 20.
     */
    open fun putNested(keys: Array<String>, value: Any?) {
        var current: Any? = value
        val count: Int
        val lastIndex: Int
        // Reverse the keys in place so the innermost map is filled first.
        run {
            var first = 0
            // For 3 keys middle is 0 and only positions 0 and 2 swap; for 4 keys middle is 1 and
            // 0↔3, 1↔2 swap; for a single key middle is -1 and nothing swaps.
            val middle = keys.size / 2 - 1
            if (middle >= 0) {
                var last = keys.size - 1
                if (middle >= 0) {
                    while (true) {
                        val tmp = keys[first]
                        keys[first] = keys[last]
                        keys[last] = tmp
                        --last
                        if (first == middle) {
                            break
                        }
                        ++first
                    }
                }
            }
            count = keys.size
            lastIndex = keys.size - 1
        }
        var i = 0
        while (i < count) {
            val key = keys[i]
            // Only the outermost key goes into this store; each inner level gets a fresh type 20
            // store.
            val mapState = if (i == lastIndex) this else UserSessionStore(
                20
            )
            ((mapState.delegate as Lazy<*>).value as MutableMap<String, Any?>).put(key, current)
            // Not null here, because the put above has just created the lazy map.
            current = mapState.currentMap()
            ++i
        }
    }

    /**
     * Returns null by default; a subclass supplies the node.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }
}
