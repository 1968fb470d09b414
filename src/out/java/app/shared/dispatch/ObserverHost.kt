/*
 * An integer kind plus four untyped slots (owner, target, state, extra) are reused for many
 * unrelated roles. Each constructor fills the slots for one role, and each method casts the slots
 * to the types that role needs, so a method only works on an instance built by the matching
 * constructor. The roles include a media-session controller registry locked on owner, a fragment
 * store, a track cache query helper, annotation argument visitors, and a composite media source
 * child that forwards load events. Others are a per-dimension vector animation spec, a keyed call
 * counter, a network cache, a serial task chain and required-field builders.
 */
package app.shared.dispatch

import android.os.Bundle
import android.os.Message
import android.util.Log
import animation2.AnimationVector
import animation.FloatSpec
import animation.FloatSpecs
import animation.SingleSpecProvider
import animation.VectorAnimationSpec
import annotated.AnnotatedData
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import annotations.MemberSignature
import apicalls.ApiCall
import apicalls.CallAdapterFactory
import apicalls.PlainTypeParser
import apicalls.ResultTypeParser
import apimarkers.RawResult
import arraymap.ArraySimpleMap
import arraymap.LinkedArrayMap
import audioengine.AudioEngine
import bridge.ControllerTaskRunnable
import calls.RemoteCall
import calls.ResponseCallAdapter
import calls.TypeUtils
import calls.ValueProvider
import checks.Checks
import checks.Handlers
import com.google.gson.Gson
import com.yandex.music.databases.user.UserDatabase_Impl
import com.yandex.music.shared.utils.assertions.Assertions
import common.Fragment
import common.FragmentRetainedState
import common.FragmentStateHolder
import common.QueuedRunnable
import common.ResultParser
import completions.IgnoreResult
import components.ComponentSet
import constants.AnnotationConstant
import constants.ClassLiteral
import constants.ClassRefConstant
import constants.EnumConstant
import constants.NormalClassRef
import constants.TypedArrayConstant
import continuations.CallableContinuation
import converters.TrackCacheConverters
import crashreport.OperatingSystemInfo
import crashreport.ProcessDetails
import crashreport.RolloutAssignment
import crashreport.RolloutVariant
import cursors.CursorColumns
import datasource.BaseSource
import datasource.DataSource
import datasource.DataSourceFactory
import decay.FlingCalculator
import decay.FlingSpline
import defaults.DefaultFactory
import descriptors.ClassDescriptorRef
import descriptors.ClassRequest
import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor
import descriptors.NotFoundLookup
import descriptors.SourceRefs
import deserialized.DeserializedClass
import deserialized.EnumEntriesComputation
import deserialized.EnumEntryLookup
import drm.DrmEventDispatcher
import eventstore.EventStore
import fade.AudioFadeLauncher
import fade.FadeController
import fading.FadeContext
import failures.FailureException
import fling.FlingDecaySpec
import http.CallFactory
import http.ResponsePayload
import httpsource.HttpCallSource
import immutable.FrozenList
import inject.InstanceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.SessionMessageSender
import lifecycle.SessionServiceConnection
import lists.ListUtil
import loader.AnnotationLoader
import logging.Logger
import mediasource.CompositeSource
import mediasource.LoadData
import mediasource.LoadInfo
import mediasource.MediaEventListener
import mediasource.PeriodId
import mediasource.SourceEventDispatcher
import mediasource.TrackGroups
import metadata.MemberAnnotationVisitor
import metadata.RequestProperties
import music.CoroutineContexts
import music.TrackId
import names.ClassIdentifier
import names.Identifier
import naming.NameResolution
import netcache.CacheStorage
import params.ComponentParams
import playback.PlaybackInfo
import player.PlayerCommands
import pools.ObjectPool
import protobuf.EnumEntryProto
import providers.DependencyProvider
import reflection.TypedDescriptor
import resolve.ParameterLookup
import resolvers.NameResolver
import room.BoundQuery
import room.RoomDb
import scheduling.BackendRegistry
import session.CommandRunner
import session.CommandTask
import session.ControllerCommand
import session.ControllerDisconnectTask
import session.ControllerHandle
import session.ControllerRecord
import session.FutureSequencer
import session.PlayerCommandsTask
import session.SessionCommandSet
import session.SessionCore
import sources.ReportingDataSource
import analytics.LoadReporter
import sourcing.SourceInfo
import sqlutil.SqlStrings
import storage.LockedStorageManager
import storage.MemoizedFunction
import storage.MemoizedNullableFunction
import storage.StorageManager
import supply.InstanceSupplier
import taskutil.TaskResults
import tasks.ContinuationListener
import tasks.PendingTask
import threads.BackgroundDispatchers
import tracks.TrackProvider
import transfer.TransferObserver
import util.Equality
import util.FlagBuilder
import wiring.ComponentRoot
import work.TransportScheduler
import work.WorkScheduler
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

class ObserverHost : InstanceFactory, DataSourceProvider, ResponseCallAdapter, AudioFadeLauncher,
    ArgumentVisitor, ArrayArgumentVisitor, MediaEventListener, InstanceSupplier, VectorAnimationSpec {

    /**
     * Role selector read by visitEnd and createDataSource to pick a branch; the other methods
     * ignore it and rely only on what the constructor stored in the slots.
     */
    var kind: Int = 0
    /**
     * In the controller registry roles this is a plain object used as the monitor for every
     * synchronized block, so all reads and writes of the two controller maps are serialized on it.
     */
    var owner: Any? = null
    var target: Any? = null
    var state: Any? = null
    var extra: Any? = null

    /**
     * Leaves target, state and extra null; the vector spec role uses this with owner holding the
     * per-dimension spec provider.
     */
    constructor(kind: Int, owner: Any?) {
        this.kind = kind
        this.owner = owner
    }

    companion object {
        // Returns the most recently sent message with the given code, or null if there is none.
        @JvmStatic
        fun latestMessage(transitionCursor: ObserverHost, messages: ArrayList<Message>, what: Int): Message? {
            // Keep only messages whose `what` equals the requested code.
            val filteredMessages = ArrayList<Message>()
            for (message in messages) {
                if (message.what == what) {
                    filteredMessages.add(message)
                }
            }

            // The first matching message is the starting candidate, and only a strictly later
            // `when` replaces it, so ties keep the earliest in list order. Example: matches with
            // `when` 5, 9, 9 return the first 9. No match returns null.
            var latest: Message? = null
            if (filteredMessages.iterator().hasNext()) {
                latest = filteredMessages.iterator().next()
                // Each iterator() call makes a fresh iterator, so this repeats the non-empty test.
                // The scan below revisits the first message, which cannot replace itself because
                // the comparison is strict.
                if (filteredMessages.iterator().hasNext()) {
                    var latestWhen: Long = latest!!.`when`
                    for (nextMessage in filteredMessages) {
                        val nextWhen = nextMessage.`when`
                        if (latestWhen < nextWhen) {
                            latest = nextMessage
                            latestWhen = nextWhen
                        }
                    }
                }
            }
            return latest
        }
    }

    /**
     * Like the other load callbacks, this drops the event when updateDispatchers reports that the
     * period does not belong to this child. Otherwise it forwards with media times moved onto the
     * child timeline.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).loadError(loadInfo, adjustLoadData(loadData), error, wasCanceled)
        }
    }

    /**
     * state maps each controller to its ControllerRecord. An unknown controller gives null instead
     * of a command set, and the lock on owner keeps the lookup consistent with addController and
     * removeController.
     */
    fun getAvailablePlayerCommands(controller: ControllerHandle): PlayerCommands? {
        synchronized(owner!!) {
            val record = (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord? ?: return null
            return record.playerCommands
        }
    }

    /**
     * Builds an IN clause with one bind placeholder per id, so the query text grows with the list
     * size. All columns of each matching row are read into a TrackCacheEntry.
     */
    fun findByTrackIds(trackIds: List<*>): ArrayList<TrackCacheEntry> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM tracks_cache WHERE track_id IN (")
        val size = trackIds.size
        SqlStrings.appendPlaceholders(size, builder)
        val query = BoundQuery.acquire(size, builder.append(")").toString())
        // Bind indexes start at 1 to match SQL parameter numbering, and they follow the order of
        // trackIds.
        var index = 1
        for (trackId in trackIds as List<TrackId>) {
            query.bindString(index, trackId.value)
            index++
        }
        // owner must be the database given to the database constructor; the database's thread
        // check runs before any query is issued.
        val database: RoomDb = owner as UserDatabase_Impl
        database.assertNotMainThread()
        val cursor = database.query(query, null)
        // The try/finally closes the cursor and releases the pooled query even when a column
        // lookup or a converter throws partway through.
        val entries = try {
            val trackIdIndex = CursorColumns.indexOrThrow(cursor, "track_id")
            val qualityIndex = CursorColumns.indexOrThrow(cursor, "quality")
            val storageIndex = CursorColumns.indexOrThrow(cursor, "storage")
            val cacheTypeIndex = CursorColumns.indexOrThrow(cursor, "cache_type")
            val containerIndex = CursorColumns.indexOrThrow(cursor, "container")
            val addedTimestampIndex = CursorColumns.indexOrThrow(cursor, "added_timestamp")
            val uriIndex = CursorColumns.indexOrThrow(cursor, "uri")
            val gainIndex = CursorColumns.indexOrThrow(cursor, "gain")
            val truePeakIndex = CursorColumns.indexOrThrow(cursor, "truePeakDb")
            val loudnessIndex = CursorColumns.indexOrThrow(cursor, "integratedLoudnessDb")
            val codecIndex = CursorColumns.indexOrThrow(cursor, "codec")
            val bitrateIndex = CursorColumns.indexOrThrow(cursor, "bitrate")
            val realQualityIndex = CursorColumns.indexOrThrow(cursor, "realQuality")
            // Presized to the cursor's row count, so the list needs no growth while rows are read.
            val list = ArrayList<TrackCacheEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val trackId = TrackId(cursor.getString(trackIdIndex))
                val quality = TrackCacheConverters.toQuality(cursor.getString(qualityIndex))
                val storage = TrackCacheConverters.toStorage(cursor.getString(storageIndex))
                val cacheType = TrackCacheConverters.toCacheType(cursor.getString(cacheTypeIndex))
                val container = TrackCacheConverters.toContainer(cursor.getString(containerIndex))
                val addedTimestamp = cursor.getLong(addedTimestampIndex)
                val uri = cursor.getString(uriIndex)
                // gain is stored as an integer flag. NULL stays null, 0 becomes false and any
                // other value becomes true; for example 2 becomes true.
                val gainValue: Int? = if (cursor.isNull(gainIndex)) null else cursor.getInt(gainIndex)
                val gain: Boolean? = if (gainValue == null) null else gainValue != 0
                // The loudness columns are checked for NULL first, so a missing measurement
                // becomes null rather than a number.
                val truePeakDb: Float? = if (cursor.isNull(truePeakIndex)) null else cursor.getFloat(truePeakIndex)
                val integratedLoudnessDb: Float? = if (cursor.isNull(loudnessIndex)) null else cursor.getFloat(loudnessIndex)
                val codec = TrackCacheConverters.toCodec(cursor.getString(codecIndex))
                val bitrate = cursor.getInt(bitrateIndex)
                val realQuality = TrackCacheConverters.toQuality(cursor.getString(realQualityIndex))
                list.add(
                    TrackCacheEntry(
                        trackId, quality, storage, cacheType, container, addedTimestamp, uri,
                        gain, truePeakDb, integratedLoudnessDb, codec, bitrate, realQuality
                    )
                )
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        return entries
    }

    /**
     * Ends one of three visitor roles chosen by kind: a member annotation list (21), a nested
     * annotation (22) or an array argument (any other kind, built with kind 23).
     */
    override fun visitEnd() {
        when (kind) {
            21 -> {
                val elements = target as ArrayList<*>
                // An empty list is never stored, so members without annotations leave no entry in
                // memberAnnotations.
                if (!elements.isEmpty()) {
                    ((state as MemberAnnotationVisitor).memberAnnotations as HashMap<Any?, Any?>)
                        .put(owner as MemberSignature, elements)
                }
                return
            }
            // The nested collector is finished first so the annotation list is complete. single()
            // requires exactly one collected annotation, which is then wrapped as a constant and
            // appended to the outer array visitor's element list.
            22 -> {
                (target as ArgumentCollector).visitEnd()
                ((state as ObserverHost).owner as ArrayList<Any?>)
                    .add(AnnotationConstant((extra as ArrayList<*>).single() as AnnotatedData))
                return
            }
            else -> {
                // An array argument without a name (state null) is discarded entirely.
                val elements = owner as ArrayList<Any?>
                val collector = extra as ArgumentCollector
                val name = state as Identifier?
                if (name != null) {
                    // When the annotation class declares a parameter with this name, the collected
                    // elements are stored as a typed array constant under that name, using the
                    // parameter's type.
                    val parameter = ParameterLookup.findParameter(name, collector.annotationClass as ClassDescriptorRef)
                    if (parameter != null) {
                        val arguments = collector.arguments as HashMap<Any?, Any?>
                        val list = ListUtil.compact(elements)
                        val type = (parameter as TypedDescriptor).type
                        arguments.put(name, TypedArrayConstant(list, type))
                    } else if ((collector.loader as AnnotationLoader).isRepeatableContainer(collector.annotationClassId as ClassIdentifier) &&
                        name.asString() == "value"
                    ) {
                        val list = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is AnnotationConstant) {
                                list.add(element)
                            }
                        }
                        val result = collector.result as MutableCollection<Any?>
                        for (constant in list as ArrayList<AnnotationConstant>) {
                            result.add(constant.value as AnnotatedData)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * In the nested-annotation role owner is the argument collector, so these argument callbacks
     * pass straight through to it.
     */
    override fun visitEnum(name: Identifier?, classId: ClassIdentifier, enumName: Identifier) {
        (owner as ArgumentCollector).visitEnum(name, classId, enumName)
    }

    override fun visitClassLiteral(name: Identifier?, literal: ClassLiteral) {
        (owner as ArgumentCollector).visitClassLiteral(name, literal)
    }

    override fun visitAnnotation(classId: ClassIdentifier, name: Identifier?): ArgumentVisitor? {
        return (owner as ArgumentCollector).visitAnnotation(classId, name)
    }

    override fun visit(name: Identifier?, value: Any?) {
        (owner as ArgumentCollector).visit(name, value)
    }

    /**
     * Same forwarding path as onLoadError: map to the child, then adjust times.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).loadStarted(loadInfo, adjustLoadData(loadData))
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).upstreamDiscarded(adjustLoadData(loadData))
        }
    }

    override fun visitArray(name: Identifier?): ArrayArgumentVisitor? {
        return (owner as ArgumentCollector).visitArray(name)
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).downstreamFormatChanged(adjustLoadData(loadData))
        }
    }

    /**
     * The request is answered through the function memoized in the storage-manager constructor, so
     * lookups for a class id and parameter count pairing go through that function.
     */
    fun getOrCreateClass(classId: ClassIdentifier, typeParametersCount: List<*>): ClassDescriptorRef {
        val request = ClassRequest(classId, typeParametersCount)
        return (extra as MemoizedFunction).invoke(request) as ClassDescriptorRef
    }

    /**
     * Returns the controllers as a FrozenList built while the lock is held, so a concurrent add or
     * remove cannot change it during construction.
     */
    fun connectedControllers(): FrozenList<*> {
        synchronized(owner!!) {
            return FrozenList.copyOf((target as LinkedArrayMap<Any?, Any?>).values)
        }
    }

    /**
     * target maps the caller-supplied key to its controller; this is the reverse of state, which
     * maps controller to record.
     */
    fun controllerForKey(key: Any?): ControllerHandle? {
        synchronized(owner!!) {
            return (target as LinkedArrayMap<Any?, Any?>).get(key) as ControllerHandle?
        }
    }

    fun addedFragments(): List<Any?> {
        val added = owner as ArrayList<Any?>
        // The empty case returns without taking the lock; a non-empty list is returned as a new
        // ArrayList created under the list's own monitor, which addFragment also locks.
        if (added.isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    /**
     * Only the map lookup is done under the lock; the sequencer is read from the record
     * afterwards.
     */
    fun futureManagerOf(controller: ControllerHandle): FutureSequencer? {
        val record = synchronized(owner!!) {
            (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
        }
        return if (record != null) record.futureManager else null
    }

    override fun responseType(): Type {
        return ResponsePayload::class.java
    }

    // Velocity of a fling decay after the given play time, per vector dimension.
    fun decayVelocityAt(playTimeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        // The output vector is allocated once on first use and then reused, so every call returns
        // the same object overwritten in place.
        if ((state as AnimationVector?) == null) {
            state = initialValue.newVector()
        }
        val velocityVector = state as AnimationVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            val vector = state as AnimationVector
            val velocity = initialVelocity.get(i)
            val decaySpec = owner as FlingDecaySpec
            // Integer division truncates to whole milliseconds, so for example 1,999,999 ns
            // becomes 1 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (decaySpec.calculator as FlingCalculator).flingInfo(velocity)
            val duration = info.duration
            // Progress through the fling is play time over duration. For example 100 ms into a 400
            // ms fling gives 0.25. A zero duration uses 1.0, the end of the spline.
            val position = FlingSpline.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F)
            // Distance over duration is per millisecond, and the factor 1000 turns it into per
            // second. For example, coefficient 0.5, distance 200 and duration 400 give 0.5 × 200 /
            // 400 × 1000 = 250, signed like the initial velocity.
            vector.set(i, Math.signum(info.initialVelocity) * position.velocityCoefficient * info.distance / duration * 1000.0F)
        }
        return state as AnimationVector
    }

    // Counts calls per key and allows them until the current limit is reached.
    fun tryAcquire(item: Any?): Boolean {
        val keySelector = target as (Any?) -> Any?
        val lock = extra as ReentrantLock
        // The lock makes the read, compare and write of a count a single step across threads;
        // keySelector may be called up to twice per call.
        lock.lock()
        val counts = state as LinkedHashMap<Any?, Int>
        val allowed = try {
            val count = counts[keySelector(item)]
            var result = true
            if (count == null) {
                counts[keySelector(item)] = 1
            } else if (count < ((owner as () -> Any?).invoke() as Number).toInt()) {
                counts[keySelector(item)] = count + 1
            } else {
                result = false
            }
            result
        } finally {
            lock.unlock()
        }
        return allowed
    }

    override fun createDataSource(): DataSource {
        when (kind) {
            // Wraps a freshly created upstream source in a reporting source tied to the playback
            // info and track provider.
            9 -> {
                val upstream = (state as DataSourceFactory).createDataSource()
                val reporter = extra as LoadReporter
                val playbackInfo = owner as PlaybackInfo
                val trackProvider = target as TrackProvider
                return ReportingDataSource(playbackInfo, trackProvider, upstream, reporter)
            }
            else -> {
                // The HTTP branch passes the user agent from state, which may be null, and
                // registers the transfer observer only when one has been stored in extra.
                val userAgent = state as String?
                val requestProperties = owner as RequestProperties
                val callFactory = target as CallFactory
                val source: BaseSource = HttpCallSource(callFactory, userAgent, null, requestProperties)
                val transferObserver = extra as TransferObserver?
                if (transferObserver != null) {
                    source.addTransferListener(transferObserver)
                }
                return source
            }
        }
    }

    fun isConnected(controller: ControllerHandle): Boolean {
        synchronized(owner!!) {
            return (state as LinkedArrayMap<Any?, Any?>).get(controller) != null
        }
    }

    /**
     * Requires all three conditions: the controller was granted the command, the session is still
     * reachable through the weak reference, and the player currently offers the command. A
     * collected session gives false.
     */
    fun isPlayerCommandAvailable(controller: ControllerHandle, command: Int): Boolean {
        val record = synchronized(owner!!) {
            (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
        }
        val session = (extra as WeakReference<*>).get() as SessionCore?
        return record != null && record.playerCommands.contains(command) && session != null &&
            session.playerWrapper.getAvailableCommands().contains(command)
    }

    /**
     * Array-visitor role: each enum element is appended to the element list that visitEnd later
     * turns into a typed array.
     */
    override fun visitEnum(classId: ClassIdentifier, name: Identifier) {
        (owner as ArrayList<Any?>).add(EnumConstant(classId, name))
    }

    /**
     * Walks the chain of outer hosts through owner and is true as soon as one level's target
     * equals the descriptor. Example: for A(target x) → B(target y), asking for y checks A, then
     * B, and returns true. Reaching a null outer gives false.
     */
    fun containsDescriptor(descriptor: DeclarationDescriptor): Boolean {
        if (target != descriptor) {
            val outer = owner as ObserverHost?
            if (if (outer != null) !outer.containsDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    fun isSessionCommandAvailable(controller: ControllerHandle, commandCode: Int): Boolean {
        val record = synchronized(owner!!) {
            (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
        }
        var available = false
        if (record != null) {
            val commands: SessionCommandSet = record.sessionCommands
            // Code 0 is rejected because custom commands must be matched by object. The check only
            // runs for a connected controller.
            Checks.checkArgument("Use contains(Command) for custom command", commandCode != 0)
            val iterator = commands.commands.iterator()
            // Linear scan by command code; when the iterator runs out, false is returned, and a
            // match falls through to set true.
            do {
                if (!iterator.hasNext()) {
                    return available
                }
            } while ((iterator.next() as ControllerCommand).commandCode != commandCode)
            available = true
        }
        return available
    }

    fun isSessionCommandAvailable(controller: ControllerHandle, command: ControllerCommand): Boolean {
        val record = synchronized(owner!!) {
            (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
        }
        if (record != null) {
            val commands: SessionCommandSet = record.sessionCommands
            // Matches by the command's own equality rather than by code, which is the path for
            // custom commands.
            if (commands.commands.contains(command)) {
                return true
            }
        }
        return false
    }

    fun makeActive(stateHolder: FragmentStateHolder) {
        val fragment = stateHolder.fragment
        val who = fragment.who
        val active = target as HashMap<String?, Any?>
        // A holder already active under the same who is kept. An entry that makeInactive set to
        // null is replaced.
        if (active[who] != null) {
            return
        }
        active[fragment.who] = stateHolder
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * The vector animation lasts as long as its slowest dimension. For example, per-dimension
     * durations of 300 ms and 500 ms give 500 ms.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        var duration = 0L
        for (i in 0 until initialValue.size()) {
            duration = Math.max(
                duration,
                (owner as FloatSpecs).get(i).getDurationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return duration
    }

    fun makeInactive(stateHolder: FragmentStateHolder) {
        val fragment = stateHolder.fragment
        // Retained fragments leave the retained state even when the active map holds a different
        // holder for them.
        if (fragment.retainInstance) {
            (extra as FragmentRetainedState).removeRetainedFragment(fragment)
        }
        val active = target as HashMap<String?, Any?>
        // Only the exact holder instance registered under this who is cleared. The key stays in
        // the map with a null value, which activeFragments reports as a null entry.
        if (active[fragment.who] !== stateHolder) {
            return
        }
        if ((active.put(fragment.who, null) as FragmentStateHolder?) == null) {
            return
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    override fun launchFade(fadeContext: FadeContext) {
        // extra holds the job from the previous launch; it is cancelled first, so at most one fade
        // started here is running.
        val runningFade = extra as Job?
        runningFade?.cancel(null)
        val none = FadeContext.NONE
        // The NONE context only cancels the previous fade and starts nothing new.
        if (fadeContext == none) {
            return
        }
        Logger.log(3, "AudioFadeLauncherImpl", "launch fade with $fadeContext context", null)
        val fadeTargets = (owner as AudioEngine).pipeline.fadeTargets
        val sink = fadeTargets.sink
        val curve = fadeTargets.curve
        val controller = target as FadeController
        // The new job replaces extra so the next launchFade can cancel it; it runs in the scope
        // stored by the fade constructor.
        extra = (state as CoroutineScope).launch {
            controller.run(sink, curve)
        }
    }

    // Maps the window index and period id to the child source and refreshes the dispatchers if they changed.
    fun updateDispatchers(windowIndex: Int, periodId: PeriodId?): Boolean {
        val childId = owner
        val source = extra as CompositeSource
        val childPeriodId: PeriodId?
        if (periodId != null) {
            childPeriodId = source.childPeriodId(childId, periodId)
            if (childPeriodId == null) {
                return false
            }
        } else {
            childPeriodId = null
        }
        val childWindowIndex = source.childWindowIndex(windowIndex, childId)
        val eventDispatcher = target as SourceEventDispatcher
        // Dispatchers are rebuilt only when the child window or period differs from the previous
        // event's, so repeated events for the same period reuse them. A rebuilt event dispatcher
        // shares the parent's listener list and uses a zero time offset.
        if (eventDispatcher.windowIndex != childWindowIndex || !Equality.areEqual(eventDispatcher.periodId, childPeriodId)) {
            target = SourceEventDispatcher(source.eventDispatcher.listeners, childWindowIndex, childPeriodId, 0L)
        }
        val drmDispatcher = state as DrmEventDispatcher
        if (drmDispatcher.windowIndex != childWindowIndex || !Equality.areEqual(drmDispatcher.periodId as PeriodId?, childPeriodId)) {
            state = DrmEventDispatcher(source.drmDispatcher.listeners as CopyOnWriteArrayList<*>, childWindowIndex, childPeriodId)
        }
        return true
    }

    fun adjustLoadData(loadData: LoadData): LoadData {
        val source = extra as CompositeSource
        val childId = owner
        val startTimeMs = loadData.startTimeMs
        val childStartTimeMs = source.childTime(startTimeMs, childId)
        val endTimeMs = loadData.endTimeMs
        val childEndTimeMs = source.childTime(endTimeMs, childId)
        // When neither time moves on the child timeline, the original object is returned and no
        // copy is allocated.
        if (childStartTimeMs == startTimeMs && childEndTimeMs == endTimeMs) {
            return loadData
        }
        val trackType = loadData.trackType
        val trackFormat = loadData.trackFormat
        val dataType = loadData.dataType
        val selectionReason = loadData.selectionReason
        val selectionData = loadData.selectionData
        // A new LoadData keeps every field except the two times.
        return LoadData(dataType, trackType, trackFormat, selectionReason, selectionData, childStartTimeMs, childEndTimeMs)
    }

    fun addController(key: Any?, controller: ControllerHandle, sessionCommands: SessionCommandSet, playerCommands: PlayerCommands) {
        // controllerForKey locks the same monitor again, which is allowed because JVM monitors are
        // reentrant.
        synchronized(owner!!) {
            val existing = controllerForKey(key)
            // A new key adds entries to both maps, keeping key→controller and controller→record in
            // step. A known key only gets new command sets: its existing record, sequencer and
            // queue are kept, and the passed controller is not stored.
            if (existing == null) {
                (target as LinkedArrayMap<Any?, Any?>).put(key, controller)
                (state as LinkedArrayMap<Any?, Any?>).put(
                    controller,
                    ControllerRecord(key, FutureSequencer(), sessionCommands, playerCommands)
                )
            } else {
                val record = (state as LinkedArrayMap<Any?, Any?>).get(existing) as ControllerRecord?
                Checks.checkNotNull(record)
                record!!.sessionCommands = sessionCommands
                record.playerCommands = playerCommands
            }
        }
    }

    /**
     * The value is serialized with Gson for the given type and written with its TTL on the IO
     * dispatcher. IO and security failures go to Assertions.throwOrSkip instead of escaping
     * directly.
     */
    suspend fun put(key: String, type: Type, value: Any?, ttlMillis: Long) {
        try {
            val storage = target as CacheStorage
            withContext(BackgroundDispatchers.io) {
                storage.write(key) { writer ->
                    writer.write(ttlMillis, (owner as Gson).toJson(value, type))
                }
            }
        } catch (e: IOException) {
            Assertions.throwOrSkip("NetworkCache", FailureException("Exception in NetworkCache#put", e))
        } catch (e: SecurityException) {
            Assertions.throwOrSkip("NetworkCache", FailureException("Exception in NetworkCache#put", e))
        }
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Same lazily allocated and reused output vector pattern as the other vector methods, kept
        // in target for values.
        if ((target as AnimationVector?) == null) {
            target = initialValue.newVector()
        }
        val valueVector = target as AnimationVector
        val size = valueVector.size()
        for (i in 0 until size) {
            val vector = target as AnimationVector
            vector.set(
                i,
                (owner as FloatSpecs).get(i).getValueFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return target as AnimationVector
    }

    fun queueMessage(message: Message) {
        val queue = state as LinkedBlockingDeque<Message>
        // The deque from the session-lifecycle constructor holds at most 20 messages; offer
        // returns false when it is full, and the message is dropped after logging.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    fun addFragment(fragment: Fragment) {
        val added = owner as ArrayList<Any?>
        // The duplicate check runs before the lock, while the add runs under the list's monitor;
        // the fragment is marked added only after it is in the list.
        if (added.contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(added) {
            added.add(fragment)
        }
        fragment.added = true
    }

    fun removeController(controller: ControllerHandle) {
        // Returning inside the synchronized block leaves removeController when the controller is
        // unknown. Both maps are updated under the lock, and the record is used outside it.
        val record = synchronized(owner!!) {
            val removed = (state as LinkedArrayMap<Any?, Any?>).remove(controller) as ControllerRecord? ?: return
            (target as LinkedArrayMap<Any?, Any?>).remove(removed.controllerKey)
            removed
        }
        // The sequencer is released and the disconnect task posted after the lock is dropped, and
        // only if the session is still reachable and not released.
        record.futureManager.release()
        val session = (extra as WeakReference<*>).get() as SessionCore?
        if (session != null && !session.isReleased()) {
            Handlers.postOrRun(session.applicationHandler, ControllerDisconnectTask(session, controller, 0))
        }
    }

    /**
     * Each call builds a new TransportScheduler from the four providers' current values.
     */
    override fun get(): Any {
        val executor = (owner as DependencyProvider).get() as Executor
        val backendRegistry = (target as DependencyProvider).get() as BackendRegistry
        val workScheduler = (state as ValueProvider).get() as WorkScheduler
        val eventStore = (extra as DependencyProvider).get() as EventStore
        return TransportScheduler(executor, backendRegistry, workScheduler, eventStore)
    }

    fun enqueuePlayerCommand(controller: ControllerHandle, command: Int, task: CommandTask) {
        synchronized(owner!!) {
            val record = (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
            if (record != null) {
                // The pending set is rebuilt with the existing flags plus the new command, because
                // PlayerCommands is constructed from a finished builder. The task waits in the
                // queue until flushPendingCommands drains it, and unknown controllers are ignored.
                val pending = record.pendingPlayerCommands
                val builder = FlagBuilder(1)
                val flags = pending.flags
                for (index in 0 until flags.entries.size()) {
                    builder.add(flags.get(index))
                }
                builder.add(command)
                record.pendingPlayerCommands = PlayerCommands(builder.build())
                record.commandQueue.add(task)
            }
        }
    }

    fun sendToService(messageCode: Int) {
        // Queued messages are drained first and the new message appended after them, so they are
        // sent in the order they arrived; sending runs asynchronously in a new scope on the owner
        // context.
        val allMessages = ArrayList<Message>()
        (state as LinkedBlockingDeque<Message>).drainTo(allMessages)

        val message = Message.obtain(null, messageCode, 0, 0)
        allMessages.add(message)
        CoroutineScope(owner as CoroutineContext).launch {
            SessionMessageSender.send(this@ObserverHost, allMessages)
        }
    }

    /**
     * A null bundle removes the key. Either way, the previously saved bundle, or null, is
     * returned.
     */
    fun setSavedState(key: String, `val`: Bundle?): Bundle? {
        val map = state as HashMap<String, Bundle>
        return if (`val` != null) {
            map.put(key, `val`)
        } else {
            map.remove(key)
        }
    }

    /**
     * Collects the name of every missing property so one exception lists all of them. For example,
     * null processName and defaultProcess give "Missing required properties: processName
     * defaultProcess".
     */
    fun buildProcessDetails(): ProcessDetails {
        var missing: String
        if ((owner as String?) == null) {
            missing = " processName"
        } else {
            missing = ""
        }
        if ((target as Int?) == null) {
            missing = missing + " pid"
        }
        if ((state as Int?) == null) {
            missing = missing + " importance"
        }
        if ((extra as Boolean?) == null) {
            missing = missing + " defaultProcess"
        }
        if (missing.isNotEmpty()) {
            val message = "Missing required properties:" + missing
            throw IllegalStateException(message)
        }
        val processName = owner as String
        val pid = target as Int
        val importance = state as Int
        val defaultProcess = extra as Boolean
        // The constructor takes pid and importance before the process name, unlike the order
        // checked above.
        return ProcessDetails(pid, importance, processName, defaultProcess)
    }

    fun submitTask(callable: Callable<*>): PendingTask {
        // The chain is guarded by the lock object in state. The callable runs after the current
        // tail, and the stored tail becomes a further continuation of the new task, so the next
        // submission is ordered after it. The caller gets the callable's own task.
        synchronized(state!!) {
            val task = (target as PendingTask).chain(owner as ExecutorService, CallableContinuation(9, callable))
            val ignoreResult = IgnoreResult(0)
            target = task.chain(owner as ExecutorService, ignoreResult)
            return task
        }
    }

    fun buildRolloutAssignment(): RolloutAssignment {
        var missing: String
        if ((owner as RolloutVariant?) == null) {
            missing = " rolloutVariant"
        } else {
            missing = ""
        }
        if ((target as String?) == null) {
            missing = missing + " parameterKey"
        }
        if ((state as String?) == null) {
            missing = missing + " parameterValue"
        }
        if ((extra as Long?) == null) {
            missing = missing + " templateVersion"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return RolloutAssignment(owner as RolloutVariant, target as String, state as String, extra as Long)
    }

    fun submitAfter(callable: Callable<*>): PendingTask {
        synchronized(state!!) {
            val previous = target as PendingTask
            val executor = owner as ExecutorService
            val continuation = CallableContinuation(9, callable)
            val task = PendingTask()
            // Unlike submitTask, the continuation is attached as a listener on the previous tail.
            // flushIfComplete lets it run at once when that tail has already finished.
            val listener = ContinuationListener(executor, continuation, task, 1)
            previous.listeners.add(listener)
            previous.flushIfComplete()
            val ignoreResult = IgnoreResult(0)
            target = task.chain(owner as ExecutorService, ignoreResult)
            return task
        }
    }

    fun buildOperatingSystem(): OperatingSystemInfo {
        var missing: String
        if ((owner as Int?) == null) {
            missing = " platform"
        } else {
            missing = ""
        }
        if ((target as String?) == null) {
            missing = missing + " version"
        }
        if ((state as String?) == null) {
            missing = missing + " buildVersion"
        }
        if ((extra as Boolean?) == null) {
            missing = missing + " jailbroken"
        }
        // Same all-missing-fields check as the other builders; nothing is built unless all four
        // slots are set.
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return OperatingSystemInfo(owner as Int, target as String, state as String, extra as Boolean)
    }

    /**
     * Unknown controllers are ignored here, unlike addController, which creates a record.
     */
    fun updateCommands(controller: ControllerHandle, sessionCommands: SessionCommandSet, playerCommands: PlayerCommands) {
        synchronized(owner!!) {
            val record = (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
            if (record != null) {
                record.sessionCommands = sessionCommands
                record.playerCommands = playerCommands
            }
        }
    }

    /**
     * Binds one placeholder per id, in list order starting at 1, then runs the delete inside a
     * transaction.
     */
    fun deleteByTrackIds(trackIds: List<*>) {
        val database: RoomDb = owner as UserDatabase_Impl
        database.assertNotMainThread()
        val sql = StringBuilder()
        sql.append("DELETE FROM tracks_cache WHERE track_id IN (")
        SqlStrings.appendPlaceholders(trackIds.size, sql)
        val statement = database.compileStatement(sql.append(")").toString())
        var index = 1
        for (trackId in trackIds as List<TrackId>) {
            statement.bindString(index, trackId.value)
            index++
        }
        // The begin, mark-successful, end pattern means an exception from executeUpdateDelete
        // skips the success mark before endTransaction runs.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun visitParameterAnnotation(index: Int, classId: ClassIdentifier, source: SourceInfo): ArgumentCollector {
        val signature = owner as MemberSignature
        // Parameter annotations are keyed by the member signature text plus "@" and the parameter
        // index; for example, index 2 appends "@2".
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val visitor = extra as MemberAnnotationVisitor
        var list = (visitor.memberAnnotations as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (visitor.memberAnnotations as HashMap<Any?, Any?>).put(parameterSignature, list)
        }
        return (visitor.loader as AnnotationLoader).loadMemberAnnotation(classId, source, list)
    }

    // Depth-first walk that appends each node after all of its dependencies.
    fun addInDependencyOrder(node: Any?, resolved: ArrayList<Any?>, seenNodes: HashSet<Any?>) {
        // Nodes already output are skipped, so shared dependencies appear once.
        if (resolved.contains(node)) return
        // seenNodes holds only the nodes on the current path, so meeting one again means a cycle.
        if (seenNodes.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        seenNodes.add(node)
        val neighbours = (target as ArraySimpleMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (neighbours != null) {
            val size = neighbours.size
            for (i in 0 until size) {
                addInDependencyOrder(neighbours[i], resolved, seenNodes)
            }
        }
        // Removing the node after its dependencies lets diamonds through. Example with a→[b, c]
        // and b→[c]: visiting a yields [c, b, a], with c skipped on its second visit.
        seenNodes.remove(node)
        resolved.add(node)
    }

    fun findActiveFragment(id: String): Fragment? {
        // target is the active map keyed by who; missing and nulled-out entries both give null.
        val stateHolder = (target as HashMap<String, Any?>)[id] as FragmentStateHolder?
        if (stateHolder != null) {
            return stateHolder.fragment
        }
        return null
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The reused output vector for velocities lives in state and is sized from the initial
        // velocity.
        if ((state as AnimationVector?) == null) {
            state = initialVelocity.newVector()
        }
        val velocityVector = state as AnimationVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            val vector = state as AnimationVector
            vector.set(
                i,
                (owner as FloatSpecs).get(i).getVelocityFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return state as AnimationVector
    }

    /**
     * Array-visitor role: class literals are appended as class-reference constants to the element
     * list.
     */
    override fun visitClassLiteral(literal: ClassLiteral) {
        (owner as ArrayList<Any?>).add(ClassRefConstant(NormalClassRef(literal)))
    }

    fun findFragmentByWho(who: String): Fragment? {
        for (stateHolder in (target as HashMap<*, *>).values) {
            if (stateHolder != null) {
                var fragment: Fragment? = (stateHolder as FragmentStateHolder).fragment
                // Each active fragment is checked directly first, then its child manager's store
                // is searched recursively. The first match in map iteration order wins.
                if (who != fragment!!.who) {
                    fragment = fragment.childManager.store.findFragmentByWho(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    override fun adapt(call: RemoteCall): Any {
        val factory = owner as CallAdapterFactory
        val annotations = target as Array<Annotation>
        val length = annotations.size
        var i = 0
        val hasRawResult: Int
        // Sets hasRawResult to 1 if any parameter annotation is RawResult, otherwise 0.
        while (true) {
            if (i >= length) {
                hasRawResult = 0
                break
            }
            if (annotations[i] is RawResult) {
                hasRawResult = 1
                break
            }
            i++
        }
        val returnType = extra
        val parser: ResultParser
        // With RawResult, the return type must be parameterized, and its first type argument's
        // upper bound becomes the result type. For example, Call<? extends Foo> yields Foo.
        // Without it, the whole return type is parsed.
        if (hasRawResult != 0) {
            val value = (returnType as Lazy<*>).value as Type
            if (value !is ParameterizedType) {
                throw IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>")
            }
            val type = TypeUtils.parameterUpperBound(0, value)
            parser = ResultTypeParser(type)
        } else {
            val value = (returnType as Lazy<*>).value as Type
            parser = PlainTypeParser(value)
        }
        val errorMapper = factory.errorMapper
        val loader = state as AnnotationLoader
        val callAnnotations = target as Array<Annotation>
        val requestContext = factory.requestContext
        val scope = factory.scope
        return ApiCall(call, loader, parser, callAnnotations, requestContext, scope, errorMapper)
    }

    // Runs queued commands one after another until the queue is empty or a command completes asynchronously.
    fun drainCommandQueue(record: ControllerRecord) {
        val session = (extra as WeakReference<*>).get() as SessionCore? ?: return
        // The flag is cleared each round; the loop only continues if something sets it back to
        // true during the posted run, since CommandRunner receives this flag.
        val continueRunning = AtomicBoolean(true)
        while (continueRunning.get()) {
            continueRunning.set(false)
            val task = record.commandQueue.poll() as CommandTask?
            if (task == null) {
                // Clearing flushing when the queue is empty lets the next flushPendingCommands
                // start a fresh drain.
                record.flushing = false
                return
            }
            val runningSynchronously = AtomicBoolean(true)
            val controller = controllerForKey(record.controllerKey)
            val runner = CommandRunner(this, task, runningSynchronously, record, continueRunning)
            val runnable = ControllerTaskRunnable(session, controller, runner)
            Handlers.postOrRun(session.applicationHandler, runnable)
            // The flag is true only while postOrRun is executing, so its value tells the runner
            // whether it is still inside that call.
            runningSynchronously.set(false)
        }
    }

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        // The end-velocity vector is cached in extra, separately from the value and velocity
        // vectors, so the three results never share storage.
        if ((extra as AnimationVector?) == null) {
            extra = initialVelocity.newVector()
        }
        val endVelocityVector = extra as AnimationVector
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            val vector = extra as AnimationVector
            vector.set(
                i,
                (owner as FloatSpecs).get(i).getEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return extra as AnimationVector
    }

    fun flushPendingCommands(controller: ControllerHandle) {
        synchronized(owner!!) {
            val record = (state as LinkedArrayMap<Any?, Any?>).get(controller) as ControllerRecord?
            if (record != null) {
                // Pending player commands are moved into a task and reset to EMPTY, so each flush
                // sends them once.
                val pending = record.pendingPlayerCommands
                record.pendingPlayerCommands = PlayerCommands.EMPTY
                record.commandQueue.add(PlayerCommandsTask(this, controller, pending))
                // If a drain is already in progress, the task just waits in the queue for it;
                // otherwise a drain starts while the lock is still held.
                if (record.flushing) {
                    return
                }
                record.flushing = true
                drainCommandQueue(record)
                return
            }
        }
    }

    /**
     * Reads and deserializes the entry on the IO dispatcher. IO and security failures go to
     * Assertions.throwOrSkip and, if that returns, give null.
     */
    suspend fun get(key: String, type: Type): Serializable? {
        try {
            val storage = target as CacheStorage
            val entry = withContext(BackgroundDispatchers.io) {
                storage.read(key) { reader ->
                    (owner as Gson).fromJson<Any?>(reader, type)
                }
            }
            return entry as Pair<*, *>?
        } catch (e: IOException) {
            Assertions.throwOrSkip("NetworkCache", FailureException("Exception in NetworkCache#get", e))
            return null
        } catch (e: SecurityException) {
            Assertions.throwOrSkip("NetworkCache", FailureException("Exception in NetworkCache#get", e))
            return null
        }
    }

    /**
     * An annotation inside an array gets a nested host (kind 22) whose outer is this host, so its
     * visitEnd appends the finished annotation to this host's element list.
     */
    override fun visitAnnotation(classId: ClassIdentifier): ArgumentVisitor? {
        val list = ArrayList<AnnotatedData>()
        val source = SourceRefs.NONE
        val collector = (target as AnnotationLoader).loadAnnotation(classId, source, list)
        return ObserverHost(collector, this, list)
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).loadCanceled(loadInfo, adjustLoadData(loadData))
        }
    }

    /**
     * Scalar array elements become constants built by the loader using the array's name from
     * state.
     */
    override fun visit(value: Any?) {
        (owner as ArrayList<Any?>).add(AnnotationLoader.createConstant(target as AnnotationLoader, state as Identifier, value))
    }

    fun activeStateHolders(): ArrayList<FragmentStateHolder> {
        val stateHolders = ArrayList<FragmentStateHolder>()
        // Null entries left by makeInactive are skipped, so only live holders are returned.
        for (stateHolder in (target as HashMap<*, *>).values) {
            if (stateHolder != null) {
                stateHolders.add(stateHolder as FragmentStateHolder)
            }
        }
        return stateHolders
    }

    fun activeFragments(): ArrayList<Fragment?> {
        val fragments = ArrayList<Fragment?>()
        // Unlike activeStateHolders, null entries are kept as null, so the result has one element
        // per map key.
        for (stateHolder in (target as HashMap<*, *>).values) {
            if (stateHolder != null) {
                fragments.add((stateHolder as FragmentStateHolder).fragment)
                continue
            }
            fragments.add(null)
        }
        return fragments
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (target as SourceEventDispatcher).loadCompleted(loadInfo, adjustLoadData(loadData))
        }
    }

    /**
     * Sets only kind; the Boolean parameter just selects this overload.
     */
    constructor(kind: Int, stubB: Boolean) {
        this.kind = kind
    }

    /**
     * kind comes last here, after the four slot values in slot order.
     */
    constructor(owner2: Any?, target: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner2
        this.target = target
        this.state = state
        this.extra = extra
    }

    /**
     * Keyed counter role: owner supplies the current limit, target maps an item to its key, state
     * holds the counts and extra is the lock.
     */
    constructor(limit: () -> Any?, keySelector: (Any?) -> Any?) {
        kind = 1
        owner = limit
        target = keySelector
        state = LinkedHashMap<Any?, Int>()
        extra = ReentrantLock()
    }

    constructor(root: ComponentRoot, provider: ValueProvider, params: ComponentParams) {
        kind = 24
        owner = root
        target = provider
        state = params
    }

    constructor(audioEngine: AudioEngine, fadeController: FadeController) {
        kind = 19
        // The fade role owns a background coroutine scope; extra starts null and later holds the
        // running fade job.
        val scope = CoroutineScope(CoroutineContexts.background())
        owner = audioEngine
        target = fadeController
        state = scope
    }

    constructor(gson: Gson, storage: CacheStorage) {
        kind = 7
        owner = gson
        target = storage
        // Network cache role: Gson in owner and storage in target are what put and get use.
        state = DefaultFactory(5)
        extra = DefaultFactory(6)
    }

    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        kind = 14
        owner = storageManager
        target = module
        // The memoized lookups capture this, so owner and target are set before they are created.
        val lookup = NotFoundLookup(this, 0)
        val manager = storageManager as LockedStorageManager
        state = manager.memoized(lookup)
        extra = manager.memoized(NotFoundLookup(this, 1))
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 20 sets up the dependency graph walk: target is the adjacency map read by
            // addInDependencyOrder.
            20 -> {
                owner = ObjectPool(10)
                target = ArraySimpleMap<Any?, Any?>(0)
                state = ArrayList<Any?>()
                extra = HashSet<Any?>()
            }
            else -> {
                // The default branch is the fragment store: owner is the added list, target the
                // active map keyed by who, and state the saved-state map.
                owner = ArrayList<Any?>()
                target = HashMap<Any?, Any?>()
                state = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(context: CoroutineContext) {
        kind = 27
        owner = context
        // Fixed capacity of 20 is what makes queueMessage drop messages once it is full.
        state = LinkedBlockingDeque<Message>(20)
        extra = SessionServiceConnection(this)
    }

    constructor(executor: ExecutorService) {
        kind = 8
        // The chain starts from an already-finished task holding null, so the first submission can
        // run at once; owner is set before the executor receives this.
        target = TaskResults.forValue(null)
        state = Any()
        extra = ThreadLocal<Any?>()
        owner = executor
        executor.execute(QueuedRunnable(3, this))
    }

    constructor(database: UserDatabase_Impl) {
        kind = 0
        // Track cache role: owner is the database that findByTrackIds and deleteByTrackIds use.
        owner = database
        target = TracksCacheInsertAdapter(database, 0)
        TracksCacheQuery(database, 0)
        TracksCacheQuery(database, 1)
        TracksCacheQuery(database, 2)
        TracksCacheQuery(database, 3)
        state = TracksCacheQuery(database, 4)
        extra = TracksCacheQuery(database, 5)
        TracksCacheQuery(database, 6)
    }

    constructor(session: SessionCore) {
        kind = 13
        target = LinkedArrayMap<Any?, Any?>(0)
        state = LinkedArrayMap<Any?, Any?>(0)
        // A fresh object serves as the registry lock. The session is held through a WeakReference
        // so the registry does not keep it reachable.
        owner = Any()
        extra = WeakReference(session)
    }

    constructor(callFactory: CallFactory) {
        kind = 15
        target = callFactory
        // extra starts null, so no transfer observer is added unless one is stored later.
        owner = RequestProperties(26)
    }

    constructor(visitor: MemberAnnotationVisitor, signature: MemberSignature) {
        kind = 21
        extra = visitor
        state = visitor
        owner = signature
        // A new list collects the member's annotations and is stored only if non-empty at
        // visitEnd.
        target = ArrayList<Any?>()
    }

    constructor(loader: AnnotationLoader, name: Identifier?, collector: ArgumentCollector) {
        kind = 23
        target = loader
        state = name
        extra = collector
        // owner collects the array's elements until visitEnd turns them into a constant.
        owner = ArrayList<Any?>()
    }

    constructor(collector: ArgumentCollector, outer: ObserverHost, annotations: ArrayList<AnnotatedData>) {
        kind = 22
        target = collector
        state = outer
        extra = annotations
        // The collector is stored in both owner and target: owner receives the argument callbacks,
        // and target is finished in visitEnd.
        owner = collector
    }

    constructor(source: CompositeSource, childId: Any?) {
        kind = 25
        extra = source
        // Dispatchers start at window 0 with no period, and updateDispatchers replaces them on the
        // first event for another window or period.
        target = source.createEventDispatcher(null)
        state = DrmEventDispatcher(source.drmDispatcher.listeners as CopyOnWriteArrayList<*>, 0, null)
        owner = childId
    }

    constructor(deserializedClass: DeserializedClass) {
        kind = 3
        extra = deserializedClass
        val entries = deserializedClass.classProto.enumEntryList
        // Enum entries are keyed by their resolved name, so later lookups go by name.
        owner = entries.associateBy {
            NameResolution.getName(deserializedClass.context.nameResolver as NameResolver, (it as EnumEntryProto).name)
        }
        val classRef = extra as DeserializedClass
        val storageManager = (classRef.context.components as ComponentSet).storageManager as StorageManager
        val entriesComputation = EnumEntriesComputation(this, 0, classRef)
        target = (storageManager as LockedStorageManager).lazyValue(entriesComputation)
        val entryStorageManager = ((extra as DeserializedClass).context.components as ComponentSet).storageManager as StorageManager
        val entryLookup = EnumEntryLookup(0, this)
        val manager = entryStorageManager as LockedStorageManager
        state = MemoizedNullableFunction(manager, entryLookup, 0)
    }

    /**
     * Vector spec role (kind 28): the vector methods read each dimension's spec from owner.
     */
    constructor(spec: FloatSpec) : this(28, SingleSpecProvider(spec))

    constructor(tracks: TrackGroups, audioVideoFlags: BooleanArray) {
        kind = 26
        owner = tracks
        target = audioVideoFlags
        val length = tracks.length
        // Both flag arrays have one slot per track group, all starting false.
        state = BooleanArray(length)
        extra = BooleanArray(length)
    }
}
