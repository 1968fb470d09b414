/*
 * Holds three nullable state flows, for the current queue, the pending queue and the active item,
 * each starting at null. It also holds two mutexes that start unlocked. Each View field is the
 * very same flow object as its source, so writers and readers share one state.
 */
package app.playback.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class QueueRegistry {

    /**
     * Evaluates to "SharedPlaybackCore:QueueRegistry".
     */
    public static final String TAG = "SharedPlaybackCore:".concat("QueueRegistry");

    public final MutableStateFlow currentQueue;
    public final MutableStateFlow currentQueueView;
    public final MutableStateFlow pendingQueue;
    public final MutableStateFlow pendingQueueView;
    public final MutableStateFlow activeItem;
    public final MutableStateFlow activeItemView;

    public final Mutex listenersA;
    public final Mutex listenersB;

    public QueueRegistry() {
        this.currentQueue = StateFlowKt.MutableStateFlow(null);
        // The same instance, not a read-only wrapper. A write made through either field is seen
        // through both.
        this.currentQueueView = this.currentQueue;

        this.pendingQueue = StateFlowKt.MutableStateFlow(null);
        this.pendingQueueView = this.pendingQueue;

        this.activeItem = StateFlowKt.MutableStateFlow(null);
        this.activeItemView = this.activeItem;

        // false creates both mutexes unlocked.
        this.listenersA = MutexKt.Mutex(false);
        this.listenersB = MutexKt.Mutex(false);
    }
}
