/*
 * Creates the SQLite open helper from the given configuration, but swaps its callback for a
 * MigrationCallback that wraps the configuration's own callback together with the stored
 * CrashlyticsKeys.
 */
package app.queue.db;

import setup.PaintHolder;

import app.database.MigrationCallback;
import app.database.OpenHelperFactory;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import crashlytics.CrashlyticsKeys;

public final class QueueStateFlowAdapter
        implements OpenHelperFactory {

    public final CrashlyticsKeys keys;

    public QueueStateFlowAdapter(CrashlyticsKeys keys) {
        this.keys = keys;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(PaintHolder configuration) {
        return configuration.create(
                new MigrationCallback(
                        keys,
                        configuration.callback));
    }
}
