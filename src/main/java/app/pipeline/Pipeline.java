package app.pipeline;

import kotlin.coroutines.Continuation;

/**
 * A suspending stage with two entry points; each takes its saved frame (CollectContinuation,
 * TransformContinuation), which re-enters it on resume, and may return COROUTINE_SUSPENDED.
 */
public interface Pipeline {
    Object collect(Continuation<?> continuation);

    Object transform(Continuation<?> continuation);
}
