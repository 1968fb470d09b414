package app.playback4;

import async.Completion;

import queueing.QueueInput;

/**
 * Individual unit of playback behavior. It receives the current input and a
 * completion, and may fail with a {@link ServiceException}.
 */
public interface PlaybackStep {
    /**
     * ServiceException is the only checked failure, and the result type is left as Object.
     */
    Object execute(QueueInput queue, Completion continuation)
        throws ServiceException;
}
