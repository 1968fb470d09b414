package app.queue.db;

import setup.PaintHolder;

import app.database.MigrationCallback;
import app.database.OpenHelperFactory;
import app.sqlite.support.SqliteCallback;

import crashlytics.CrashlyticsKeys;

import database2.QueueStateResult;

public final class QueueStateFlowAdapter
        implements OpenHelperFactory {

    public final CrashlyticsKeys keys;

    public QueueStateFlowAdapter(CrashlyticsKeys keys) {
        this.keys = keys;
    }

    /**
     * The configuration's own callback is wrapped in a MigrationCallback that also carries the
     * keys; the cast requires that callback to be a SqliteCallback.
     */
    @Override
    public final QueueStateResult createOpenHelper(PaintHolder configuration) {
        return configuration.open(
                new MigrationCallback(
                        keys,
                        (SqliteCallback) configuration.callback));
    }
}
