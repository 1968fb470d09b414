/*
 * Room database for the play-audio bundle. createOpenHelper wraps a RoomOpenHelper delegate whose
 * only schema step is the one CREATE statement. Its drop, create and open hooks are forwarded to
 * an EventContext bound to this database. The DAO is made once, on first request, behind a
 * double-checked lock on a volatile field. No auto-migrations, auto-migration specs or type
 * converters are declared.
 */
package com.yandex.music.shared.play.audio2.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.playaudio.ValueHolder;
import dbdelegate.EventContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The play-audio database: one table, PlayAudioBundle, with the columns core.PlayAudioBundleColumns
 * names (the statement AppModules(24) ends its rebuild with); its DAO is ValueHolder kind 0.
 */
public final class PlayAudioDatabase_Impl extends PlayAudioDatabase {
    /**
     * The _id column is filled by AUTOINCREMENT. Positions and played times are REAL, and the
     * cache and restored flags are INTEGER.
     */
    public static final String CREATE_PLAY_AUDIO_BUNDLE = "CREATE TABLE IF NOT EXISTS `PlayAudioBundle` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mAddTracksToPlayerTime` TEXT, `mAlbumID` TEXT, `mAliceSessionId` TEXT, `mAudioAuto` TEXT, `mAudioOutputName` TEXT, `mAudioOutputType` TEXT, `mBlockId` TEXT, `mContext` TEXT, `mContextItem` TEXT, `mEndPosition` REAL, `mEntityId` TEXT, `mEventId` TEXT, `mFrom` TEXT, `mGenerativeStreamId` TEXT, `mIsFromCache` INTEGER, `mListenActivity` TEXT, `mMeta` TEXT, `mPlayedTime` TEXT, `mPlaylistId` TEXT, `mRadioSessionId` TEXT, `mRestored` INTEGER, `mStartPosition` REAL, `mTotalPlayedTime` REAL, `mTrackID` TEXT, `mTrackLength` REAL, `mUniquePlayId` TEXT, `mUserID` TEXT)";

    /**
     * Declared volatile so the unlocked first read in audioDao() sees a fully built holder.
     */
    private volatile ValueHolder audioDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks the single table only; the two empty maps declare no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "PlayAudioBundle");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The shared delegate drops, creates and opens as for the other databases; only the table is this one's.
        EventContext shared = new EventContext(this);
        // The 1 passed to the delegate is the schema version that RoomOpenHelper records and
        // compares on open.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_PLAY_AUDIO_BUNDLE);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                shared.dropAllTables(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                shared.onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                shared.onOpen(db);
            }
        };
        // RoomOpenHelper checks these identity and legacy hash strings against the hash stored in
        // an existing file when it opens it.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, delegate, "play_audio_bundle", "play_audio_bundle");
        Context context = config.context;
        // The two false arguments leave the file out of the no-backup directory and keep data-loss
        // recovery off. A null config.name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // An empty list: schema changes get no automatic migration from this class.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The bundle's columns need no type converters.
        return new HashMap<>();
    }

    @Override
    public final void clearAllTables() {
        EventContext.clearAllTables(this);
    }

    @Override
    public final ValueHolder audioDao() {
        // Example: two threads both see null here. The first to take the lock builds the holder.
        // The second then finds it set on the inner check and returns the same instance.
        if (audioDao == null) {
            synchronized (this) {
                if (audioDao == null) {
                    audioDao = new ValueHolder(this);
                }
            }
        }
        return audioDao;
    }
}
