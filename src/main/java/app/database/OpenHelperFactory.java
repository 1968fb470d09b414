package app.database;

import database2.QueueStateResult;

import setup.PaintHolder;

/**
 * Creates a {@link QueueStateResult} for the supplied configuration.
 */
public interface OpenHelperFactory {
    /**
     * CorruptionHandler implements this by wrapping the built helper in RecoveringOpenHelper.
     */
    QueueStateResult createOpenHelper(PaintHolder context);
}
