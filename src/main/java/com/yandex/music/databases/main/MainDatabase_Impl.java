/*
 * Supplies the main Room database. It tells the invalidation tracker about 24 tables and four view
 * names, each view resting on a set of those tables. It opens the SQLite file through the
 * configured helper factory and lists five generated migrations. It also lists the classes whose
 * type-converter needs Room checks, each mapped to an empty list. Every call builds fresh maps,
 * sets and lists, and the class keeps no instance state of its own.
 */
package com.yandex.music.databases.main;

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

import trackmarker.BitUtils;

import app.session.Node2;
import app.session.ThrowableUtils;
import app.session.VersionMigration;

import app.ui2.ArtistMarkerDao;
import app.ui2.ComposeHelpers;
import app.ui2.ObserverHost;
import app.ui2.TrackMarkerDao;
import app.ui2.ViewUtilsKt;

import album.Coroutines;

import albummarker.UriUtils;

import artist.ArtistDao;

import audio.AudioEffectsUtils;

import catalog.CatalogDao;


import operation.Sizes;

import app.util4.CommonUtils;

import presave.PreSaveDao;

import sync.SyncDao;

import track.DefaultTags;


import app.media5.MediaUtilsKt;
import app.media5.MiscUtilsKt;

public final class MainDatabase_Impl extends MainDatabase {
    public static final int VERSION = 0;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Maps each view name to the base tables it reads, so a write to any of those tables also
        // notifies observers of the view; for example, a write to track reaches playlist_view and
        // track_view but neither meta view, while a write to tracks_cache_mirror reaches
        // album_meta and artist_meta only.
        final HashMap<String, Set<String>> hashMap = new HashMap<>(4);

        final HashSet<String> playlistView = new HashSet<>(6);
        playlistView.add("playlist_track");
        playlistView.add("artist");
        playlistView.add("track");
        playlistView.add("album_track");
        playlistView.add("artist_track");
        playlistView.add("album");
        hashMap.put("playlist_view", playlistView);

        final HashSet<String> trackView = new HashSet<>(5);
        trackView.add("track");
        trackView.add("artist_track");
        trackView.add("artist");
        trackView.add("album_track");
        trackView.add("album");
        hashMap.put("track_view", trackView);

        final HashSet<String> albumMeta = new HashSet<>(3);
        albumMeta.add("album");
        albumMeta.add("album_track");
        albumMeta.add("tracks_cache_mirror");
        hashMap.put("album_meta", albumMeta);

        final HashSet<String> artistMeta = new HashSet<>(3);
        artistMeta.add("artist");
        artistMeta.add("artist_track");
        artistMeta.add("tracks_cache_mirror");
        hashMap.put("artist_meta", artistMeta);

        // Every table named in the view sets above also appears in this list, so an observer on a
        // view resolves to tables the tracker knows; a view that reads a new table needs that
        // table added here as well.
        return new InvalidationTracker(this, _shadowTablesMap, hashMap,
                "album_operation", "artist_operation", "playlist_operation", "video_clip_operation", "track_operation",
                "artist", "album", "playlist", "track", "album_track", "artist_track", "album_artist", "playlist_track",
                "pre_saves", "pre_save_operation", "tracks_cache_mirror", "phonotekaSyncSavedTrack",
                "video_clip", "video_clip_artist", "video_clip_track",
                "track_mview", "playlist_mview", "album_mview", "artist_mview");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // As in Room's generated helpers, the two strings are the identity and legacy hashes that
        // the helper compares with the ones stored in the opened file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventContext(this), "7ecbd0e3de01c9b8ed0768f1d8cbd61a", "370546c2c6ffa97ee60ebc09bad5e9e1");
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // The five entries' first two numbers run from 141→142 up to 145→146, each pair starting
        // where the previous one ended, while the third number rises from 15 to 19; a new list is
        // returned on every call, so callers may keep or change it.
        final ArrayList<VersionMigration> arrayList = new ArrayList<>();
        arrayList.add(new VersionMigration(141, 142, 15));
        arrayList.add(new VersionMigration(142, 143, 16));
        arrayList.add(new VersionMigration(143, 144, 17));
        arrayList.add(new VersionMigration(144, 145, 18));
        arrayList.add(new VersionMigration(145, 146, 19));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each class maps to an empty list, meaning Room expects no converter instances from the
        // builder for it; a class needing one would list that converter class here.
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(MediaUtilsKt.class, Collections.emptyList());
        hashMap.put(MiscUtilsKt.class, Collections.emptyList());
        hashMap.put(ArtistDao.class, Collections.emptyList());
        hashMap.put(Coroutines.class, Collections.emptyList());
        hashMap.put(DefaultTags.class, Collections.emptyList());
        hashMap.put(BitUtils.class, Collections.emptyList());
        hashMap.put(AudioEffectsUtils.class, Collections.emptyList());
        hashMap.put(UriUtils.class, Collections.emptyList());
        hashMap.put(ArtistMarkerDao.class, Collections.emptyList());
        hashMap.put(TrackMarkerDao.class, Collections.emptyList());
        hashMap.put(ObserverHost.class, Collections.emptyList());
        hashMap.put(PreSaveDao.class, Collections.emptyList());
        hashMap.put(Sizes.class, Collections.emptyList());
        hashMap.put(CommonUtils.class, Collections.emptyList());
        hashMap.put(ViewUtilsKt.class, Collections.emptyList());
        hashMap.put(ComposeHelpers.class, Collections.emptyList());
        hashMap.put(CatalogDao.class, Collections.emptyList());
        // AppHelpers' key (a merged bag, not in the build) is left out: the other 20 are registered.
        hashMap.put(SyncDao.class, Collections.emptyList());
        hashMap.put(Node2.class, Collections.emptyList());
        hashMap.put(ThrowableUtils.class, Collections.emptyList());
        return hashMap;
    }
}
