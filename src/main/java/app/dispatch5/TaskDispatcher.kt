/*
 * Runs one of many small jobs chosen by an integer opcode, each casting the shared payload to the
 * type that job expects and acting on it. The jobs cover observer notification, surface teardown,
 * keyboard and input restarts, playback track-selection refresh, traffic and CPU sampling, log
 * upload, semantics text diffing and process lifecycle events. The dispatcher holds no state of
 * its own; all state lives in the payload, and some jobs guard it with the payload's own locks.
 * Opcode 17 schedules more work by building a new dispatcher with opcode 25 and handing it to a
 * background executor.
 */
package app.dispatch5

import service.ListOwner
import service.ServiceHolder
import eventdb.StateHolder
import surface.BooleanArrayHolder
import surface.SurfaceHolderHost
import androidx.compose.ui.text.AnnotatedString as TextValue
import dispatcher.Dispatcher
import render.Closeable2
import render.SurfaceListener
import view.ViewCallbacks
import presenter.Presenter
import presenter.SessionRunnable
import input.InputAction
import input.InputConnectionHost
import androidx.compose.runtime.collection.MutableVector as ActionList
import playback.ControllerRef
import playback.ControllerTask
import playback.ListenerEntry
import playback.MediaItemHolder
import playback.PlaybackController
import playback.TrackGroupSet
import playback.TrackSelectionState
import streaming.StreamingController
import logging.LogRecord
import logging.LogSink
import reporting.HexUtils
import reporting.LogEntry
import reporting.ReportingScheduler
import reporting.ReportingService
import reporting.ReportingState
import reporting.UploadCallback
import capture.SemanticsHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.matrix.PlaybackException2
import app.media.ControllerConnection
import app.media.MediaController
import app.media.MediaSessionHolder
import app.media.SessionRegistry
import app.media4.Attributes
import app.tracking2.DrmTypeListener
import ru.yandex.video.data.DrmType
import animation2.ObservableSet
import codec.CountdownLatch
import callbacks.PendingRunnable
import callbacks.RunnableHelper
import metadata.Metadata
import eventdb.RunnableAction
import io.appmetrica.analytics.impl.B1_2
import io.appmetrica.analytics.locationinternal.impl.v2_2
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import kotlin.Lazy as LazyValue
import collections.CollectionUtils
import measurement.PendingTask
import measurement.TrafficSample
import logging.Logger2
import maps.SparseMap
import player.Invokable
import player.PlayerControl
import pulse.cpu.CpuMonitor
import stats.MetricBucket
import timber.log.Timber
import tags.DefaultTags
import platform.AndroidComposeView
import platform.SemanticsEntry
import platform.SemanticsValue
import semantics.SemanticsProperties
import asserts.AssertHelper
import composer.ComposerUtils
import android.os.Binder
import android.os.Process
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.net.TrafficStats
import android.os.DeadSystemException
import android.os.SystemClock
import com.yandex.pulse.processcpu.MeasurementTask
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.lang.ref.WeakReference

/**
 * A Runnable pairing an opcode with a payload. The opcode alone decides how the payload is cast,
 * so a payload of the wrong type for its opcode fails with ClassCastException when run is called.
 */
class TaskDispatcher(val opcode: Int, val payload: Any) : Runnable {

    /**
     * Counts down the CountdownLatch payload under its lock, and only while it is not cancelled.
     * Going from 1 to 0 calls countedDown once. A further call takes remaining to -1, which stores
     * an IllegalStateException as the latch failure and does not call countedDown again. The inner
     * synchronized block takes the same monitor again, which JVM monitors allow.
     */
    private fun decrementCounter() {
        val latch = payload as CountdownLatch
        val lock = latch.lock
        synchronized(lock) {
            if (!latch.cancelled) {
                latch.remaining = latch.remaining - 1L
                val remaining = latch.remaining
                // The test covers both exactly zero and overshoot, so the nested check below
                // separates normal completion from an extra decrement.
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val error = IllegalStateException()
                        synchronized(latch.lock) {
                            latch.failure = error
                        }
                    } else {
                        latch.countedDown()
                    }
                }
            }
        }
    }

    /**
     * Every branch ends with return, so exactly one job runs per call. Any opcode outside 0 to 28
     * falls to the else branch.
     */
    override fun run() {
        when (opcode) {
            // Clears the flag in the holder's fourth slot before notifying. The value read from
            // the second slot is passed unchanged to each DrmTypeListener.
            0 -> {
                val holder = payload as PayloadHolder
                (holder.fourth as AtomicBoolean).set(false)
                val value = (holder.second as AtomicReference<*>).get()
                val observable = holder.third as ObservableSet<*>
                val observers = observable.observers as LinkedHashSet<*>
                
                // Iterates over a snapshot taken under the observer set's lock, so listeners can
                // add or remove observers during notification without breaking the loop.
                val set = synchronized(observers) { CollectionUtils.snapshot(observers) }
                for (observer in set) {
                    // Each listener runs inside runCatching, so one failing listener is logged and
                    // the rest are still notified.
                    val result = runCatching { (observer as DrmTypeListener).onDrmTypeChanged(value as DrmType) }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        Timber.Forest.e(error, "notifyObservers")
                    }
                }
                return
            }
            1 -> {
                // Hands the saved state to the restorer, then nulls it so that running this job
                // again cannot restore the same state twice.
                val holder = payload as ServiceHolder
                val state = holder.serviceState
                val savedState = holder.savedState
                
                state.restorer.restore(savedState)
                holder.savedState = null
                return
            }
            2 -> {
                // Any item in the list makes this job throw the exception built by
                // ComposerUtils.exceptionFor. An empty list returns normally.
                val iterator = (payload as ListOwner).items.iterator()
                if (iterator.hasNext()) {
                    throw ComposerUtils.exceptionFor(iterator)
                }
                return
            }
            3 -> {
                // Wraps the same holder in a RunnableAction with code 3 and passes it to the
                // holder's dispatcher.
                val stateHolder = payload as StateHolder
                val action = RunnableAction(3, stateHolder)
                (stateHolder.dispatcher as Dispatcher).dispatch(action)
                return
            }
            4 -> {
                val host = payload as SurfaceHolderHost
                val surface = host.surface
                // Detaches the surface from every listener before it is released, so no listener
                // callback is left holding a released surface. The copy-on-write list lets
                // listeners change during the loop.
                if (surface != null) {
                    val iterator = (host.listeners as CopyOnWriteArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next() as SurfaceListener
                        listener.callback.setSurface(null)
                    }
                }
                // The texture is released before the surface. Both fields are then nulled, and the
                // null checks make a second run a no-op instead of a double release.
                val surfaceTexture = host.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                host.surfaceTexture = null
                host.surface = null
                return
            }
            5 -> {
                (payload as Closeable2).close()
                return
            }
            6 -> {
                ViewCallbacks.flush(payload as ViewCallbacks)
                return
            }
            7 -> {
                // Dispatches event 1028 for the current session with a SessionRunnable, then
                // flushes the presenter's queue so the event is processed now rather than waiting
                // for a later flush.
                val presenter = payload as Presenter
                val session = presenter.currentSession()
                presenter.dispatchEvent(session, 1028, SessionRunnable(session))
                presenter.eventQueue.flush()
                return
            }
            8 -> {
                // Folds the queued InputActions into two tri-state flags, then applies them. Null
                // means no action of that kind was queued.
                val host = payload as InputConnectionHost
                host.pendingInput = null
                val actions: ActionList<*> = host.actions
                val count = actions.size
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                if (count > 0) {
                    val items = actions
                    var index = 0
                    // The loop is do-while because the size check above already proved at least
                    // one action exists.
                    do {
                        val action = items[index] as InputAction
                        val ordinal = action.ordinal
                        // Ordinal 0 sets both flags true and ordinal 1 sets both false, so the
                        // last of these wins. Ordinals 2 and 3 set showKeyboard only when
                        // restartInput is not false. Other ordinals are ignored. Example: [ordinal
                        // 1, ShowKeyboard] leaves both false, because the show request is ignored
                        // after ordinal 1.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2 && ordinal != 3) {
                                } else {
                                    if (restartInput != false) {
                                        showKeyboard = action == InputAction.ShowKeyboard
                                    }
                                }
                            } else {
                                restartInput = false
                                showKeyboard = restartInput
                            }
                        } else {
                            restartInput = true
                            showKeyboard = restartInput
                        }
                        index++
                    } while (index < count)
                }
                // The queue is emptied before the flags are applied, so each queued action is
                // handled only once.
                actions.clear()
                val restartFirst = restartInput == true
                val attributes = host.attributes
                if (restartFirst) {
                    (attributes.inputMethodManager as LazyValue<InputMethodManager>).value.restartInput(attributes.value as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard == true) {
                        ((attributes.keyboardHolder as Metadata).controller as KeyboardController).show()
                    } else {
                        ((attributes.keyboardHolder as Metadata).controller as KeyboardController).hide()
                    }
                }
                if (restartInput == false) {
                    (attributes.inputMethodManager as LazyValue<InputMethodManager>).value.restartInput(attributes.value as View)
                }
                return
            }
            9 -> {
                (payload as MediaController).clearPending()
                return
            }
            10 -> {
                // Drops every entry the registry's holder keeps.
                val registry = payload as SessionRegistry
                registry.holder.entries.clear()
                return
            }
            11 -> {
                val holder = payload as MediaSessionHolder
                // Reads the session under the holder's lock. Only a non-null session leads to the
                // log call with a new PlaybackException2.
                val session = synchronized(holder.lock) {
                    holder.session
                }
                if (session != null) {
                    Logger2.log(7, "Media3SessionService", "Start foreground playback not allowed", PlaybackException2())
                }
                return
            }
            12 -> {
                (payload as ControllerConnection).disconnect()
                return
            }
            13 -> {
                // Resets the delayed runnable first: zero delay, not pending, and any posted
                // callback removed from its handler.
                val controller = payload as PlaybackController
                val delayed = controller.delayed
                delayed.delayMillis = 0L
                delayed.pending = false
                SystemClock.elapsedRealtime()
                delayed.handler.removeCallbacks(delayed.runnable)
                val refs = controller.routers
                var size = refs.size
                var total = 0
                // Walks the routers from the end, so removeAt on a cleared WeakReference does not
                // shift the items still to be visited. The entry counts of the live refs add up to
                // total.
                while (--size >= 0) {
                    val ref = (refs[size] as WeakReference<*>).get() as ControllerRef?
                    if (ref == null) {
                        refs.removeAt(size)
                    } else {
                        val entries = ref.entries
                        val entryCount = entries.size
                        total += entryCount
                        if (entryCount > 0) {
                            entries[0]!!
                            throw ClassCastException()
                        }
                    }
                }
                val current = controller.delayed
                // Reposts the runnable only when it is pending again and has a positive delay.
                if (current.pending) {
                    val delayMillis = current.delayMillis
                    if (delayMillis > 0L) {
                        current.handler.postDelayed(current.runnable, delayMillis)
                    }
                }
                val enabled = current.pending
                controller.totalSize = total
                // The new selection is always built from the empty TrackGroupSet. Only the enabled
                // flag taken from the delayed runnable varies.
                val groups = TrackGroupSet.EMPTY
                val active = controller.isActive
                val listeners = controller.listeners
                run {
                    // Updates the pending selection only while the controller is active.
                    // return@run leaves just this block when the selection already matches, so the
                    // current selection below is still checked.
                    if (active) {
                        val pendingSelection = controller.pendingSelection
                        if (pendingSelection != null) {
                            pendingSelection.refresh()
                            if (pendingSelection.groups == groups && controller.pendingSelection!!.isEnabled() == enabled) {
                                return@run
                            }
                        }
                        groups.normalize()
                        // With no groups and not enabled, the selection is cleared instead of
                        // stored as an empty state. Listeners are told only when it actually
                        // changes from non-null to null.
                        if (groups.items.isEmpty() && !enabled) {
                            if (controller.pendingSelection != null) {
                                controller.pendingSelection = null
                                listeners.publish(controller.pendingSelection)
                            }
                        } else {
                            controller.pendingSelection = TrackSelectionState(groups, enabled)
                            listeners.publish(controller.pendingSelection)
                        }
                    }
                }
                // Same comparison for the current selection. Here an unchanged selection, or one
                // already null, returns from run before any listener is notified.
                val currentSelection = controller.currentSelection
                if (currentSelection != null) {
                    currentSelection.refresh()
                    if (currentSelection.groups == groups && controller.currentSelection!!.isEnabled() == enabled) {
                        return
                    }
                }
                groups.normalize()
                if (groups.items.isEmpty() && !enabled) {
                    if (controller.currentSelection == null) {
                        return
                    }
                    controller.currentSelection = null
                } else {
                    controller.currentSelection = TrackSelectionState(groups, enabled)
                }
                // Publishes the current selection to every registered entry except an entry whose
                // set is the same object as controller.listeners.
                val entryList = controller.listenerEntries as ArrayList<*>
                var index = 0
                val entryListSize = entryList.size
                while (index < entryListSize) {
                    val entry = entryList[index] as ListenerEntry
                    val set = entry.set
                    if (set !== listeners) {
                        set.publish(controller.currentSelection)
                        index++
                    } else {
                        index++
                    }
                }
                return
            }
            14 -> {
                (payload as MediaItemHolder).index = -1
                return
            }
            15 -> {
                (payload as ControllerTask).execute()
                return
            }
            16 -> {
                // Lock order is the controller lock, then the flags lock. Code that takes both
                // elsewhere has to use the same order to avoid deadlock.
                val controller = payload as StreamingController
                synchronized(controller.lock) {
                    controller.isStreaming = false
                    val flags: BooleanArrayHolder = controller.flags
                    synchronized(flags) {
                        // Clears every flag and marks the holder dirty in one step under its lock,
                        // so a reader never sees cleared values without the dirty mark.
                        Arrays.fill(flags.values as BooleanArray, false)
                        flags.dirty = true
                    }
                    val sink = controller.sink
                    if (sink != null) {
                        sink.close()
                    }
                }
                return
            }
            17 -> {
                // Processes each pending task: kind 0 is a traffic sample and any other kind is a
                // CpuMonitor. After the loop the sink's records are flushed.
                val logSink = payload as LogSink
                val pending = logSink.pending as ArrayList<*>
                var index = 0
                val size = pending.size
                while (index < size) {
                    val pendingTask = pending[index] as PendingTask
                    val record = LogRecord(DefaultTags.tag, DefaultTags.source)
                    if (pendingTask.kind == 0) {
                        val sample = (pendingTask.payload as Attributes).value as TrafficSample
                        val uid = sample.uid
                        // A byte count of -1 means no baseline, so the sample is skipped until one
                        // exists.
                        if (sample.rxBytes != -1L && sample.txBytes != -1L) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val elapsed = uptimeMillis - sample.lastUptime
                            // Worked example with a 1000 ms window and 2500 ms elapsed: the ratio
                            // is 2.5, so samples is 2. Any elapsed time of at least MIN_INTERVAL
                            // but under one window is raised to one sample.
                            if (elapsed >= TrafficSample.MIN_INTERVAL) {
                                val window = TrafficSample.WINDOW
                                var ratio = elapsed.toFloat() / window
                                if (ratio < 1.0f) {
                                    ratio = 1.0f
                                }
                                val samples = ratio.toInt()
                                val uidRxBytes = try {
                                    TrafficStats.getUidRxBytes(uid)
                                } catch (e: RuntimeException) {
                                    // A dead system server makes the counter read fail. The task
                                    // is skipped, and index is bumped here because continue
                                    // bypasses the increment at the end of the loop. Any other
                                    // runtime failure is rethrown.
                                    if (e.cause is DeadSystemException) {
                                        index++
                                        continue
                                    }
                                    throw e
                                }
                                val uidTxBytes = try {
                                    TrafficStats.getUidTxBytes(uid)
                                } catch (e: RuntimeException) {
                                    if (e.cause is DeadSystemException) {
                                        index++
                                        continue
                                    }
                                    throw e
                                }
                                // Converts the growth since the baseline into bytes per window. In
                                // the example above, 5000 new received bytes over 2500 ms give
                                // 2000 per window, recorded with a weight of two samples.
                                val rxDelta = (uidRxBytes - sample.rxBytes) * window / elapsed
                                val txDelta = (uidTxBytes - sample.txBytes) * window / elapsed
                                val rxBucket: MetricBucket = sample.rxBucket
                                rxBucket.record(rxDelta.toInt(), samples)
                                val txBucket: MetricBucket = sample.txBucket
                                txBucket.record(txDelta.toInt(), samples)
                                val prevRx = sample.rxBytes
                                val steps = samples.toLong()
                                // Moves the baseline forward by only the whole windows recorded.
                                // In the example, rxBytes grows by 4000 and lastUptime by 2000 ms,
                                // so the remaining 1000 bytes and 500 ms carry into the next run.
                                val newRx = rxDelta * steps + prevRx
                                sample.rxBytes = newRx
                                val newTx = txDelta * steps + sample.txBytes
                                sample.txBytes = newTx
                                val newUptime = window * steps + sample.lastUptime
                                sample.lastUptime = newUptime
                                // Clamps the projected baseline to the real counters and clock.
                                // These can be exceeded when one sample covers less than a full
                                // window, or when integer truncation rounds the rate.
                                if (newRx > uidRxBytes) {
                                    sample.rxBytes = uidRxBytes
                                }
                                if (newTx > uidTxBytes) {
                                    sample.txBytes = uidTxBytes
                                }
                                if (newUptime > uptimeMillis) {
                                    sample.lastUptime = uptimeMillis
                                }
                            }
                        }
                    } else {
                        val monitor = pendingTask.payload as CpuMonitor
                        val measurementTask = monitor.measurementTask
                        // Marks the previous measurement task as cancelled through h_2, which
                        // opcode 25 checks before doing work, then drops it, so at most one task
                        // per monitor stays current.
                        if (measurementTask != null) {
                            measurementTask.h_2.set(true)
                            monitor.measurementTask = null
                        }
                        val processNames = monitor.processNames
                        val histogramsByProcess = monitor.histogramsByProcess
                        val task = MeasurementTask(monitor.context, monitor, processNames, histogramsByProcess, record)
                        monitor.measurementTask = task
                        val executor = monitor.backgroundExecutor
                        // Runs the new task through this same class with opcode 25 on the
                        // monitor's background executor.
                        executor.execute(TaskDispatcher(25, task))
                    }
                    index++
                }
                logSink.sink.flush(logSink.records)
                return
            }
            18 -> {
                val service = payload as ReportingService
                // -1 marks no start time. Elapsed milliseconds are truncated to whole minutes, so
                // 150000 ms records 2. The field is reset afterwards so the same span is not
                // recorded twice.
                if (service.startedAtMillis != -1L) {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(SystemClock.elapsedRealtime() - service.startedAtMillis).toInt()
                    ReportingService.sessionMinutes.record(minutes)
                    service.startedAtMillis = -1L
                }
                // While the service is not stopped, the scheduler is reset and rescheduled with
                // the default interval, and no upload happens.
                if (!service.stopped) {
                    val scheduler = service.scheduler!!
                    scheduler.a()
                    scheduler.b(ReportingScheduler.DEFAULT_INTERVAL)
                } else {
                    val uploadScheduler = service.uploadScheduler
                    if (uploadScheduler.hasPendingLogs()) {
                        val hasStagedLog = uploadScheduler.hasStagedLog()
                        val primary = uploadScheduler.primary
                        val secondary = uploadScheduler.secondary
                        // When nothing is staged, the last log of the primary list is staged if it
                        // has any, otherwise the last log of the secondary list. The size checks
                        // throw if the chosen list is empty.
                        if (!hasStagedLog) {
                            uploadScheduler.hasStagedLog()
                            if (primary.logs.size > 0) {
                                val primaryLogs = primary.logs
                                if (primaryLogs.size == 0) {
                                    throw IllegalStateException("No logs to stage.")
                                }
                                primary.stagedIndex = primaryLogs.size - 1
                            } else {
                                if (secondary.logs.size == 0) {
                                    throw IllegalStateException("No logs to stage.")
                                }
                                secondary.stagedIndex = secondary.logs.size - 1
                            }
                        }
                        uploadScheduler.hasStagedLog()
                        // The uploader is created once, on first use, and kept on the service for
                        // later uploads.
                        if (service.uploader == null) {
                            val factory = service.uploaderFactory
                            service.uploader = factory.createUploader(
                                factory.getMetricsServerUrl(),
                                "application/vnd.chrome.uma",
                                "X-Chrome-UMA-Log-SHA1",
                                UploadCallback(service)
                            )
                        }
                        // The staged log is taken from the primary list when it has one staged,
                        // otherwise from the secondary list. The same rule picks the compressed
                        // data below, so the hash and the data come from the same entry.
                        val hash: ByteArray = if (primary.hasStagedLog()) {
                            (primary.logs[primary.stagedIndex] as LogEntry).hash
                        } else {
                            (secondary.logs[secondary.stagedIndex] as LogEntry).hash
                        }
                        // Hex-encodes the hash, two characters per byte with the high nibble
                        // first. A byte of 0x3A becomes the DIGITS entries at index 3 and index
                        // 10.
                        val hexChars = CharArray(hash.size * 2)
                        val length = hash.size
                        for (position in 0 until length) {
                            val hashByte = hash[position]
                            val offset = position * 2
                            val digits = HexUtils.DIGITS
                            hexChars[offset] = digits[(hashByte.toInt() shr 4) and 15]
                            hexChars[offset + 1] = digits[hashByte.toInt() and 15]
                        }
                        val hashHex = String(hexChars)
                        val uploader = service.uploader!!
                        val compressed: ByteArray = if (primary.hasStagedLog()) {
                            (primary.logs[primary.stagedIndex] as LogEntry).compressedLogData
                        } else {
                            (secondary.logs[secondary.stagedIndex] as LogEntry).compressedLogData
                        }
                        uploader.upload(hashHex, compressed)
                    } else {
                        // With nothing left to upload, the scheduler is reset and enabled again.
                        val scheduler = service.scheduler!!
                        scheduler.a()
                        val enabledScheduler = service.scheduler!!
                        enabledScheduler.setEnabled(true)
                    }
                }
                return
            }
            19 -> {
                val state = payload as ReportingState
                // While rotating, the rotation scheduler is reset and restarted. Otherwise the
                // reporting service is stopped and rotation started. When no logs are pending,
                // reporting is started first and the rotating flag is set, so later runs take the
                // first branch.
                if (state.rotating) {
                    val scheduler = state.rotationScheduler
                    scheduler.a()
                    val rotationScheduler = state.rotationScheduler
                    rotationScheduler.start()
                } else {
                    val service = state.reportingService
                    if (service.uploadScheduler.hasPendingLogs()) {
                        val reportingService = state.reportingService
                        reportingService.stop()
                        val rotationScheduler = state.rotationScheduler
                        rotationScheduler.start()
                    } else {
                        state.startReporting()
                        val reportingService = state.reportingService
                        reportingService.stop()
                        val rotationScheduler = state.rotationScheduler
                        rotationScheduler.start()
                        state.rotating = true
                    }
                }
                return
            }
            20 -> {
                val host = payload as SemanticsHost
                val enabled: Boolean = host.isEnabled()
                // Does nothing unless the host is enabled. It first diffs the semantics tree and
                // its properties against the previous tree, then compares TEXT values node by
                // node.
                if (enabled) {
                    val view: AndroidComposeView = host.view
                    view.setSemanticsEnabled(true)
                    host.diffNodes(view.semanticsOwner.root(), host.previousTree)
                    host.diffProperties(view.semanticsOwner.root(), host.previousTree)
                    val current: SparseMap = host.snapshotNodes()
                    val keys = current.keys
                    val control = current.control
                    // lastGroup is the index of the last control word to scan. A control array of
                    // size 1 gives -1 and skips the scan. A size of 3 gives groups 0 and 1.
                    val lastGroup = control.size - 2
                    val previous = host.nodes
                    // Each control word covers 8 slots; a byte below 0x80 marks an occupied slot.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = control[group]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Groups before lastGroup give a negative difference whose inverse
                                // shifted right by 31 is 0, so all 8 slots are read. At lastGroup
                                // the difference is 0, its inverse -1 shifts to 1, so 7 slots are
                                // read and the break below ends the scan.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 255L) < 128L) {
                                        val key = keys[(group shl 3) + slot]
                                        val previousEntry = previous.get(key) as SemanticsEntry?
                                        val value = current.get(key) as SemanticsValue?
                                        val config = value?.config
                                        // A key found in the table must have a value with a
                                        // config. Otherwise the assertion helper is called and a
                                        // NullPointerException is thrown.
                                        if (config == null) {
                                            AssertHelper.fail("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val properties = config.map
                                        val id = config.id
                                        val valueMap = properties.values
                                        // A node missing from the previous map is new, so its
                                        // first TEXT value is recorded. A null list becomes the
                                        // string "null" through Kotlin's nullable toString.
                                        if (previousEntry == null) {
                                            for (entry in properties as Iterable<Map.Entry<*, *>>) {
                                                if (entry.key == SemanticsProperties.TEXT) {
                                                    val list = valueMap[SemanticsProperties.TEXT] as List<TextValue>?
                                                    host.recordChange(id, (list?.let { CollectionUtils.first(it) }).toString())
                                                }
                                            }
                                        } else {
                                            for (entry in properties as Iterable<Map.Entry<*, *>>) {
                                                if (entry.key == SemanticsProperties.TEXT) {
                                                    val list = previousEntry.config.values[SemanticsProperties.TEXT] as List<TextValue>?
                                                    val oldText = list?.let { CollectionUtils.first(it) }
                                                    val newList = valueMap[SemanticsProperties.TEXT] as List<TextValue>?
                                                    val newText = newList?.let { CollectionUtils.first(it) }
                                                    // For a known node, a change is recorded only when
                                                    // the first TEXT value differs from the previous
                                                    // one.
                                                    if (oldText != newText) {
                                                        host.recordChange(id, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifts the next slot's control byte into the low 8 bits.
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Rebuilds the previous map from a fresh snapshot, so the next run diffs
                    // against the state seen now. It uses the same group and slot walk as above.
                    previous.clear()
                    val snapshot: SparseMap = host.snapshotNodes()
                    val snapshotKeys = snapshot.keys
                    val snapshotValues = snapshot.values
                    val snapshotControl = snapshot.control
                    val lastSnapshotGroup = snapshotControl.size - 2
                    if (lastSnapshotGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = snapshotControl[group]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slots = 8 - ((group - lastSnapshotGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 255L) < 128L) {
                                        val position = (group shl 3) + slot
                                        val key = snapshotKeys[position]
                                        val value = snapshotValues[position] as SemanticsValue
                                        previous.put(key, SemanticsEntry(value.config, host.snapshotNodes()))
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastSnapshotGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Stores the current root as the previous tree and clears needsRefresh,
                    // finishing this refresh.
                    host.previousTree = SemanticsEntry(view.semanticsOwner.root(), host.snapshotNodes())
                    host.needsRefresh = false
                }
                return
            }
            21 -> {
                val owner = payload as ProcessLifecycleOwner
                val resumedCounter = owner.resumedCounter
                val registry = owner.registry
                // With no resumed activity, ON_PAUSE is sent and remembered. ON_STOP follows only
                // when nothing is started and a pause was already sent, so stop never comes before
                // pause.
                if (resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
                return
            }
            22 -> {
                decrementCounter()
                return
            }
            23 -> {
                val pendingRunnable = payload as PendingRunnable
                // Runs the held runnable once and clears it so a later run does nothing. If it
                // throws, the field is not cleared.
                val runnable = pendingRunnable.runnable
                if (runnable != null) {
                    runnable.run()
                    pendingRunnable.runnable = null
                    return
                }
                return
            }
            24 -> {
                RunnableHelper.execute(payload as RunnableHelper)
                return
            }
            25 -> {
                val bucket: MetricBucket = MeasurementTask.j
                val task = payload as MeasurementTask
                val handler = task.d
                // Skips the work when the task was cancelled by opcode 17. It runs at background
                // thread priority, and the finally block sends message 0 to the handler even if
                // the measurement throws.
                if (!task.h_2.get()) {
                    try {
                        Process.setThreadPriority(10)
                        task.a()
                        Binder.flushPendingCommands()
                    } finally {
                        handler.sendEmptyMessage(0)
                    }
                }
                return
            }
            26 -> {
                v2_2.a(payload as v2_2)
                return
            }
            27 -> {
                val control = payload as PlayerControl
                // Applies the player control's state.
                control.applyState()
                return
            }
            28 -> {
                (payload as Invokable).invoke()
                return
            }
            else -> {
                // Any opcode not listed above expects an Array payload.
                B1_2.a(payload as Array<Any?>)
                return
            }
        }
    }
}
