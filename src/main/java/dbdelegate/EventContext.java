package dbdelegate;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.queue.db.ModuleAction;
import app.queue.db.QueueMigration;
import app.storage2.StorageLambda;

import com.music.radio.database.AppDatabase;
import com.yandex.music.databases.central.CentralDatabase;
import com.yandex.music.databases.main.MainDatabase;
import com.yandex.music.databases.main.MainSchema;
import com.yandex.music.databases.user.UserDatabase;
import com.yandex.music.shared.disclaimers.db.DisclaimerDatabase;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The Room delegate of the program's databases: it creates and drops the tables of its database,
 * keeps the opened database on it and starts its invalidation tracker. The tables are those the
 * database's {@code createInvalidationTracker} names; the central database's columns are the ones
 * its queue-state migrations build (version 13: QueueMigration, the playback action and navigation
 * ids, then the filter id); the app database's are those of the radio.entity records; of the user
 * database's, only tracks_cache's are in the source (the columns its DAO reads, keyed by track,
 * quality and storage as its updates select a row).
 */
public final class EventContext extends RoomOpenHelper.Delegate {

    public final RoomDatabase database;

    public EventContext(RoomDatabase database) {
        super(versionOf(database));
        this.database = database;
    }

    /**
     * The schema version of [database]: the central's is the one its queue-state migrations end at,
     * the main's and the disclaimers' the one their last auto-migration ends at (146, 3).
     */
    private static int versionOf(RoomDatabase database) {
        if (database instanceof CentralDatabase) return 13;
        if (database instanceof MainDatabase) return 146;
        if (database instanceof DisclaimerDatabase) return 3;
        return 1;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        if (database instanceof CentralDatabase) {
            QueueMigration.INSTANCE.migrate(db);
            new StorageLambda("", 1).invoke(db);
            new StorageLambda("", 2).invoke(db);
            new ModuleAction(3).invoke(db);
        } else if (database instanceof AppDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteRadioStations` (`radioId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`radioId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `radioStations` (`radioId` TEXT NOT NULL, `title` TEXT NOT NULL, `stream` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `fullImageUrl` TEXT, `imageColor` INTEGER, `isAvailable` INTEGER, `videoUrl` TEXT, `isActive` INTEGER, `showRecognition` INTEGER, `officialSiteUrl` TEXT, `techName` TEXT, `holdingTitle` TEXT, `position` INTEGER NOT NULL, `syncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`radioId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `radioStationPlays` (`radioId` TEXT NOT NULL, `lastStartPlayedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`radioId`))");
        } else if (database instanceof MainDatabase) {
            for (String sql : MainSchema.statements) db.execSQL(sql);
        } else if (database instanceof UserDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `tracks_cache` (`track_id` TEXT NOT NULL, `quality` TEXT NOT NULL, `storage` TEXT NOT NULL, `cache_type` TEXT NOT NULL, `container` TEXT NOT NULL, `added_timestamp` INTEGER NOT NULL, `uri` TEXT, `gain` INTEGER, `truePeakDb` REAL, `integratedLoudnessDb` REAL, `codec` TEXT, `bitrate` INTEGER NOT NULL, `realQuality` TEXT, PRIMARY KEY(`track_id`, `quality`, `storage`))");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : database.getInvalidationTracker().getTablesNames$room_runtime_release()) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onDestructiveMigration(db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        setField("mDatabase", db);
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onOpen(db);
        }
    }

    /** Empties every table of [database] in one transaction, as its clearAllTables does. */
    public static void clearAllTables(RoomDatabase database) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (String table : database.getInvalidationTracker().getTablesNames$room_runtime_release()) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    private List<RoomDatabase.Callback> callbacks() {
        List<RoomDatabase.Callback> callbacks = (List<RoomDatabase.Callback>) getField("mCallbacks");
        return callbacks == null ? java.util.Collections.emptyList() : callbacks;
    }

    /** Room keeps the open database and the builder's callbacks in fields only its subclasses reach. */
    private Object getField(String name) {
        try {
            Field field = RoomDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(database);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setField(String name, Object value) {
        try {
            Field field = RoomDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(database, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
