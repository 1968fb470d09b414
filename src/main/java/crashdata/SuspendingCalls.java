package crashdata;

import app.coroutine.ContinuationImpl;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * The suspend call that an {@link ContinuationImpl} frame re-enters when it is resumed. The call's
 * own steps are not in the source and nothing in it starts the call, so a resumed frame ends it
 * with the value it was resumed with (a failure is thrown to the frame's completion).
 */
public final class SuspendingCalls {

    private SuspendingCalls() {
    }

    public static Object invoke(Object argument, Continuation<?> continuation) {
        ContinuationImpl frame = (ContinuationImpl) continuation;
        // The top bit marked the frame as being resumed; it is cleared as the call takes it.
        frame.label &= Integer.MAX_VALUE;
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}
