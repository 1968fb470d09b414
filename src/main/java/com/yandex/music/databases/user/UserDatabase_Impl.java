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

import S1.D_2;
import S1.n_2;
import S1.t_2;

import W1.d_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ye.K_2;

/**
 * Only userCacheDao is created lazily; every other method builds its result anew on each call.
 */
public final class UserDatabase_Impl extends UserDatabase {
    public static final int VERSION = 0;
    public volatile TaskDispatcher _userCacheDao;

    @Override
    public final t_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Eight table names. Both maps stay empty, so no views or shadow tables are declared.
        return new t_2(this, _shadowTablesMap, _viewTables, "playbackSpeed", "albumTrackOrder", "tracks_cache", "playbackProgress", "downloadedAlbums", "downloadedPlaylists", "wave_feedback", "auto_tracks_cache_info");
    }

    @Override
    public final d_2 f(n_2 config) {
        D_2 _openCallback = new D_2(config, new EventContext(this), "deaaf6d520bb446a02083dfef58ba87c", "3353b18ec0f286265f25d9bb090f343f");
        Context context = config.a;
        K_2 configuration = new K_2(context, config.b, _openCallback);
        return config.c.a(configuration);
    }

    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        // Ignores autoMigrationSpecs and returns a new empty list on every call.
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // TaskDispatcher is both registered here and returned by userCacheDao. All eight classes
        // map to empty lists.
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
        // Read without locking once set. Because the field is volatile, the instance seen here is
        // fully constructed.
        if (this._userCacheDao != null) {
            return this._userCacheDao;
        }
        synchronized (this) {
            // Re-checked inside the lock so concurrent first calls share one instance.
            if (this._userCacheDao == null) {
                this._userCacheDao = new TaskDispatcher(this);
            }
            return this._userCacheDao;
        }
    }
}
