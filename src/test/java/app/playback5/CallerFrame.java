package app.playback5;

import kotlin.coroutines.Continuation;

import rc.c_2;

/** The test's frame around graph.resume: hands resume's result to the suspended caller. */
public final class CallerFrame extends c_2 {

    public CallerFrame(Continuation<Object> caller) {
        super(caller);
    }

    @Override
    public Object k(Object result) {
        return result;
    }
}
