/*
 * Supplies the Room database for disclaimers and artist disclaimers. Room calls these overrides
 * while building it: the tracker watches the two tables, the open helper is built from the passed
 * configuration, and two generated migrations are listed. DisclaimerDao and ReflectionCoercion are
 * registered as needing no builder-supplied type converters.
 */
package com.yandex.music.shared.disclaimers.db;

import dbdelegate.EventContext;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.playaudio.DisclaimerMigration;

import android.content.Context;

import disclaimer.DisclaimerDao;
import app.util3.ReflectionCoercion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class DisclaimerDatabase_Impl extends DisclaimerDatabase {
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // With no views or shadow tables, invalidation is tracked only for these two table names.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "artistDisclaimers", "disclaimers");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventContext(this), "84a06c641b70e6d557d24bbad59ec5ff", "60805cdbed1735c0b5f7a400d86bbfd2");
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // The first entry is built from a single number and the second from three, so the two are
        // constructed differently; the list is rebuilt on every call.
        ArrayList<DisclaimerMigration> arrayList = new ArrayList<>();
        arrayList.add(new DisclaimerMigration(11));
        arrayList.add(new DisclaimerMigration(2, 3, 12));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Empty lists mean Room checks for no converter instances when these classes are used.
        _typeConvertersMap.put(DisclaimerDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReflectionCoercion.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
