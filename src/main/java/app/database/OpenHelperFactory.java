package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import setup.PaintHolder;

/**
 * Creates a {@link SupportSQLiteOpenHelper} for the supplied configuration.
 */
public interface OpenHelperFactory extends SupportSQLiteOpenHelper.Factory {
    /**
     * CorruptionHandler implements this by wrapping the built helper in RecoveringOpenHelper.
     */
    SupportSQLiteOpenHelper createOpenHelper(PaintHolder context);

    /** Given to Room as its factory, this opens the database through the framework's SQLite. */
    @Override
    default SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return createOpenHelper(new PaintHolder(configuration, new FrameworkSQLiteOpenHelperFactory()));
    }
}
