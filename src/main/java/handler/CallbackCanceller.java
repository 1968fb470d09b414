package handler;

import runtime.Disposable;
import runtime.Host;

public final class CallbackCanceller implements Disposable {
    public final HandlerDispatcher dispatcher;
    public final Host block;

    public CallbackCanceller(HandlerDispatcher dispatcher, Host block) {
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override
    public final void dispose() {
        dispatcher.handler.removeCallbacks(block);
    }
}
