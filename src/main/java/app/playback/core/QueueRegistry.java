package app.playback.core;

import Ud.S_2;
import Ud.f0_2;

import be.d_2;
import be.e_2;

public final class QueueRegistry {

    /**
     * Resolves to "SharedPlaybackCore:QueueRegistry".
     */
    public static final String TAG = "SharedPlaybackCore:".concat("QueueRegistry");

    public final f0_2 currentQueue;
    public final f0_2 currentQueueView;
    public final f0_2 pendingQueue;
    public final f0_2 pendingQueueView;
    public final f0_2 activeItem;
    public final f0_2 activeItemView;

    public final d_2 listenersA;
    public final d_2 listenersB;

    /**
     * Each View field is the same object as its source, not a copy, so a write through one is seen
     * through the other.
     */
    public QueueRegistry() {
        // Current queue, pending queue and active item all start as null.
        this.currentQueue = S_2.b(null);
        this.currentQueueView = this.currentQueue;

        this.pendingQueue = S_2.b(null);
        this.pendingQueueView = this.pendingQueue;

        this.activeItem = S_2.b(null);
        this.activeItemView = this.activeItem;

        this.listenersA = e_2.a();
        this.listenersB = e_2.a();
    }
}
