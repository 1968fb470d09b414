/*
 * Disposable handle for a block posted through a HandlerDispatcher; disposing it drops that same
 * Runnable from the dispatcher's handler.
 */
package handler;

import kotlinx.coroutines.DisposableHandle;

public final class CallbackCanceller implements DisposableHandle {
    public final HandlerDispatcher dispatcher;
    public final Runnable block;

    public CallbackCanceller(HandlerDispatcher dispatcher, Runnable block) {
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override
    public final void dispose() {
        // Matches by the Runnable instance, so a block that has already run is unaffected.
        dispatcher.handler.removeCallbacks(block);
    }
}
