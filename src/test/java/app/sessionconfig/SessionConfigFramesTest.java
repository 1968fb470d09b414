/*
 * Drives three suspend-call frames directly through invokeSuspend and checks the effect of each
 * call. The fetch frame leaves the fetched map on its fetcher, and the remote-config frame
 * refreshes RemoteConfig's values. The update frame hands the emitter's collector a single null
 * Intent. Every frame is built on a plain caller frame, so no dispatcher or scope is needed.
 */
package app.sessionconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.junit.Test;

public class SessionConfigFramesTest {

    /** The caller's frame each frame is built on. */
    private static ContinuationImpl caller() {
        // The caller's resumeWith ignores its result and its invokeSuspend passes the result
        // straight back, so the caller adds no work of its own.
        return new ContinuationImpl(new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        }) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
    }

    @Test
    public void eachResumedFrameRunsItsCallAgain() {
        // The lambda ignores its continuation and returns a map at once rather than a suspend
        // marker, so the call completes without suspending.
        SessionConfigFetcher fetcher = new SessionConfigFetcher(c -> Map.of("ttl", 60));
        ConfigFetchContinuation fetchFrame = new ConfigFetchContinuation(fetcher, caller());
        fetchFrame.invokeSuspend(Unit.INSTANCE);
        assertEquals(Map.of("ttl", 60), fetcher.getConfigs());
        // The sign bit marks the frame as resumed.
        assertTrue(fetchFrame.label < 0);

        RemoteConfig config = new RemoteConfig(new SessionConfigFetcher(c -> Map.of("ttl", 30)));
        new RemoteConfigContinuation(config, caller()).invokeSuspend(Unit.INSTANCE);
        assertEquals(Map.of("ttl", 30), config.getValues());

        List<Intent> emitted = new ArrayList<>();
        ConfigProgressEmitter emitter = new ConfigProgressEmitter((value, c) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        });
        new ConfigUpdateContinuation(emitter, caller()).invokeSuspend(Unit.INSTANCE);
        // A list holding one null: the update frame emitted exactly once, and with a null value.
        assertEquals(Arrays.asList((Intent) null), emitted);
    }
}
