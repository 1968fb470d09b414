/*
 * Supplies a Room database over three queue-state tables, with no views, no DAO accessors in this
 * class and no auto-migrations. Room calls these overrides while building the database: one to
 * create the invalidation tracker, one to build the open helper, and one to check which type
 * converters must be supplied.
 */
package com.yandex.music.databases.central;

import dbdelegate.EventContext;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.media3.SharedUtils;


public final class CentralDatabase_Impl extends CentralDatabase {
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The view map is empty, so each observer is tied directly to one of these three table
        // names.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "common_queue_state_tracks", "local_station_queue_state", "local_common_queue_state");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventContext(this), "00e6c3a6c48b3fcb41f1ec173c52d8f1", "dd15d2aa288533d601adec949b564cf8");
        Context context = config.context;
        // The two false flags keep the file out of the no-backup directory and disallow data loss
        // during corruption recovery; the helper itself comes from whichever factory the
        // configuration carries.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // SharedUtils needs no builder-supplied converters, so Room has nothing to check for it.
        _typeConvertersMap.put(SharedUtils.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
