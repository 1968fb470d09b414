/*
 * Supplies the Room database for radio stations: it registers the three tables whose writes Room
 * tracks, builds the SQLite open helper from the configuration Room passes in, reports no
 * auto-migrations, and hands out a lazily built DAO from each accessor. The three DAO getters
 * share one pattern. Each first reads a volatile field without locking, then creates the DAO under
 * the database's own monitor. As a result each DAO is built at most once per database instance,
 * and later callers get that same object.
 */
package com.music.radio.database;

import dbdelegate.EventContext;

import app.shared.dispatch.InsertAdapter;
import app.shared.dispatch.UpdateAdapter;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.room.EntityUpsertionAdapter;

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

import app.media4.Attributes;
import app.media4.DelegatingAdapter;
import app.media4.RadioStationPlaysDao;


public final class AppDatabase_Impl extends AppDatabase {
    public volatile Attributes _favoriteStationDao;
    public volatile DelegatingAdapter _radioStationDao;
    public volatile RadioStationPlaysDao _radioStationPlaysDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // With no shadow tables and no views, both maps stay empty, so a write to one of these
        // three tables notifies only observers registered on that same table name.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favoriteRadioStations", "radioStations", "radioStationPlays");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings fill RoomOpenHelper's identity-hash and legacy-hash slots, which Room
        // compares with the values stored in the database file when opening it; the EventContext
        // built around this database is the helper's delegate.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventContext(this), "f96171b4965b0f8c59d7b0f993d8b042", "31f5def85369fbb506b48e8e9b73b3b7");
        Context context = config.context;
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
        // Every DAO maps to an empty list, so Room has no builder-supplied type converters to
        // verify before these DAOs are used.
        _typeConvertersMap.put(Attributes.class, Collections.emptyList());
        _typeConvertersMap.put(DelegatingAdapter.class, Collections.emptyList());
        _typeConvertersMap.put(RadioStationPlaysDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Attributes favoriteStationDao() {
        if (this._favoriteStationDao != null) {
            return this._favoriteStationDao;
        }
        // The lock is the database object itself, shared by all three getters, so concurrent first
        // calls to different getters also wait on one another.
        synchronized (this) {
            if (this._favoriteStationDao == null) {
                this._favoriteStationDao = new Attributes(this);
            }
            return this._favoriteStationDao;
        }
    }

    @Override
    public final RadioStationPlaysDao radioStationPlaysDao() {
        if (this._radioStationPlaysDao != null) {
            return this._radioStationPlaysDao;
        }
        synchronized (this) {
            if (this._radioStationPlaysDao == null) {
                this._radioStationPlaysDao = new RadioStationPlaysDao(this);
            }
            return this._radioStationPlaysDao;
        }
    }

    @Override
    public final DelegatingAdapter radioStationDao() {
        if (this._radioStationDao != null) {
            return this._radioStationDao;
        }
        // The DAO's database and adapter are set on a local before it is stored, so no thread
        // reading the volatile field sees an instance whose adapter is still null.
        synchronized (this) {
            if (this._radioStationDao == null) {
                DelegatingAdapter dao = new DelegatingAdapter();
                dao.database = this;
                // Room's upsertion adapter runs the insert adapter first and falls back to the
                // update adapter when the insert hits a unique-constraint conflict.
                dao.adapter = new EntityUpsertionAdapter(new InsertAdapter(this, 2), new UpdateAdapter(this, 7));
                this._radioStationDao = dao;
            }
            return this._radioStationDao;
        }
    }
}
