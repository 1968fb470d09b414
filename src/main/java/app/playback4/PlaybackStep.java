package app.playback4;

import kotlin.coroutines.Continuation;

import player.queue.FmRadioQueueState;

/**
 * Individual unit of playback behavior. It receives the current input and a
 * completion, and may fail with a {@link ServiceException}.
 */
public interface PlaybackStep {
    /**
     * ServiceException is the only checked failure, and the result type is left as Object.
     */
    Object execute(FmRadioQueueState queue, Continuation<? super Object> continuation)
        throws ServiceException;
}
