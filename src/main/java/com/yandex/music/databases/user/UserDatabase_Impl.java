/*
 * Supplies the Room database for per-user data such as playback speed and progress, track caches,
 * downloads and wave feedback. It registers those eight tables with the invalidation tracker and
 * opens the file through the configured helper factory. It reports no auto-migrations and hands
 * out one lazily created TaskDispatcher as its DAO. The volatile field and the synchronized block
 * together make that DAO a single shared instance per database object.
 */
package com.yandex.music.databases.user;

import dbdelegate.EventContext;

import app.shared.dispatch.TaskDispatcher;

import app.network.util.PlaybackUtils;

import app.search.SearchUiUtils;

import app.ui.compat.ComposeUtils;

import downloads.DownloadsDao;

import feedback.FeedbackDao;

import progress.ProgressDao;

import database.support.SupportKt;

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


public final class UserDatabase_Impl extends UserDatabase {
    public static final int VERSION = 0;
    public volatile TaskDispatcher _userCacheDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No views are declared, so observers must name one of these eight tables directly.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playbackSpeed", "albumTrackOrder", "tracks_cache", "playbackProgress", "downloadedAlbums", "downloadedPlaylists", "wave_feedback", "auto_tracks_cache_info");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is an EventContext wrapping this database, and the two strings go into the
        // helper's identity-hash and legacy-hash slots.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventContext(this), "deaaf6d520bb446a02083dfef58ba87c", "3353b18ec0f286265f25d9bb090f343f");
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Empty on every call, so Room adds no generated migrations for this database.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // All eight classes map to empty lists, so Room finds no required converters missing
        // however the builder was set up.
        _typeConvertersMap.put(TaskDispatcher.class, Collections.emptyList());
        _typeConvertersMap.put(PlaybackUtils.class, Collections.emptyList());
        _typeConvertersMap.put(ProgressDao.class, Collections.emptyList());
        _typeConvertersMap.put(DownloadsDao.class, Collections.emptyList());
        _typeConvertersMap.put(SupportKt.class, Collections.emptyList());
        _typeConvertersMap.put(ComposeUtils.class, Collections.emptyList());
        _typeConvertersMap.put(FeedbackDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchUiUtils.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final TaskDispatcher userCacheDao() {
        if (this._userCacheDao != null) {
            return this._userCacheDao;
        }
        // The second null check inside the lock stops two threads that both saw null on the fast
        // path from each creating a TaskDispatcher.
        synchronized (this) {
            if (this._userCacheDao == null) {
                this._userCacheDao = new TaskDispatcher(this);
            }
            return this._userCacheDao;
        }
    }
}
