/*
 * Holds the main database's schema as a list of SQL strings. Three shared column lists are spliced
 * into both a base table and its mview copy, so a column added to one list reaches both tables.
 * The list runs from the base and join tables to the cache mirror, then the two views over them,
 * then the mview tables. Every statement uses IF NOT EXISTS, so running the list on a file that
 * already has an object leaves that object unchanged rather than altering it.
 */
package com.yandex.music.databases.main

/**
 * The main database's tables as far as the source reads them: the catalogue tables with the
 * columns the view queries (MviewTables) select, the album and artist meta views they join, and
 * the four mview tables with the columns those queries give. The operation, pre-save, sync and
 * video-clip tables, and playlist_view/track_view, are read by nothing in the source.
 */
object MainSchema {
    /**
     * The track columns, shared by track and track_mview. original_id is NOT NULL in both, though
     * only track declares it as its primary key. track_mview appends its album, artist, cache and
     * playlist columns after these.
     */
    private val trackColumns = "name TEXT, name_surrogate TEXT, version TEXT, original_id TEXT NOT NULL, real_id TEXT, " +
        "storage_type TEXT, available INTEGER, for_premium INTEGER, for_options TEXT, duration INTEGER, " +
        "warning_content TEXT, lyrics_available INTEGER, txt_lyrics_available INTEGER, sync_lyrics_available INTEGER, " +
        "track_type TEXT, track_source TEXT, track_user TEXT, track_save_progress INTEGER, cover_video_id TEXT, " +
        "cover_url TEXT, short_description TEXT, release_date TEXT, track_for_kids INTEGER, " +
        "integrated_loudness_db REAL, true_peak_db REAL, track_disclaimer TEXT, track_fade TEXT, color_palette TEXT, " +
        "explicit INTEGER, special_audio_resources TEXT, track_video_clip_ids TEXT"
    /**
     * The album columns, shared by album and album_mview. album_mview then appends the artist
     * columns and tracks_cached, the column album_meta computes.
     */
    private val albumColumns = "name TEXT, name_surrogate TEXT, liked INTEGER, timestamp INTEGER, original_id TEXT NOT NULL, " +
        "storage_type TEXT, for_premium INTEGER, for_options TEXT, cover_uri TEXT, tracks_stale INTEGER, " +
        "original_release_year INTEGER, album_type TEXT, album_meta_type TEXT, genre_code TEXT, warning_content TEXT, " +
        "short_description TEXT, description TEXT, likes_count INTEGER, album_for_kids INTEGER, bg_image_url TEXT, " +
        "sort_order TEXT, duration_sec INTEGER, bg_video_url TEXT, album_disclaimer TEXT, available INTEGER, version TEXT"
    /**
     * The artist columns, shared by artist and artist_mview. artist_mview then appends albums,
     * tracks and tracks_cached.
     */
    private val artistColumns = "name TEXT, name_surrogate TEXT, liked INTEGER, timestamp INTEGER, original_id TEXT NOT NULL, " +
        "various INTEGER, storage_type TEXT, cover_uri TEXT, albums_stale INTEGER, tracks_stale INTEGER, " +
        "artist_for_kids INTEGER, artist_disclaimer TEXT, available INTEGER, cover_type TEXT"

    @JvmField
    val statements: List<String> = listOf(
        "CREATE TABLE IF NOT EXISTS track ($trackColumns, PRIMARY KEY(original_id))",
        "CREATE TABLE IF NOT EXISTS album ($albumColumns, PRIMARY KEY(original_id))",
        "CREATE TABLE IF NOT EXISTS artist ($artistColumns, PRIMARY KEY(original_id))",
        "CREATE TABLE IF NOT EXISTS album_track (track_id TEXT NOT NULL, album_id TEXT NOT NULL, position INTEGER, vol INTEGER, PRIMARY KEY(track_id, album_id))",
        "CREATE TABLE IF NOT EXISTS artist_track (track_id TEXT NOT NULL, artist_id TEXT NOT NULL, PRIMARY KEY(track_id, artist_id))",
        "CREATE TABLE IF NOT EXISTS album_artist (album_id TEXT NOT NULL, artist_id TEXT NOT NULL, artist_name TEXT, PRIMARY KEY(album_id, artist_id))",
        "CREATE TABLE IF NOT EXISTS playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_id TEXT)",
        "CREATE TABLE IF NOT EXISTS playlist_track (playlist_id INTEGER NOT NULL, track_id TEXT NOT NULL, timestamp INTEGER, PRIMARY KEY(playlist_id, track_id))",
        "CREATE TABLE IF NOT EXISTS tracks_cache_mirror (track_id TEXT NOT NULL, is_permanent INTEGER, PRIMARY KEY(track_id))",
        "CREATE VIEW IF NOT EXISTS album_meta AS SELECT album.original_id AS original_id, " +
            "COUNT(DISTINCT tracks_cache_mirror.track_id) AS tracks_cached FROM album " +
            "LEFT JOIN album_track ON album_track.album_id = album.original_id " +
            "LEFT JOIN tracks_cache_mirror ON tracks_cache_mirror.track_id = album_track.track_id GROUP BY album.original_id",
        "CREATE VIEW IF NOT EXISTS artist_meta AS SELECT artist.original_id AS original_id, " +
            "COUNT(DISTINCT artist_track.track_id) AS tracks, COUNT(DISTINCT tracks_cache_mirror.track_id) AS tracks_cached FROM artist " +
            "LEFT JOIN artist_track ON artist_track.artist_id = artist.original_id " +
            "LEFT JOIN tracks_cache_mirror ON tracks_cache_mirror.track_id = artist_track.track_id GROUP BY artist.original_id",
        "CREATE TABLE IF NOT EXISTS track_mview ($trackColumns, liked INTEGER, album_id TEXT, album_name TEXT, " +
            "album_type TEXT, cover_uri TEXT, position INTEGER, vol INTEGER, is_permanent INTEGER, artist_id TEXT, " +
            "artist_name TEXT, artist_track_various TEXT, artist_track_cover_uri TEXT, artist_name_surrogate TEXT, " +
            "artist_disclaimer TEXT, artist_cover_type TEXT, timestamp INTEGER, playlist_original_ids TEXT)",
        "CREATE TABLE IF NOT EXISTS album_mview ($albumColumns, artist_id TEXT, artist_name TEXT, artist_disclaimer TEXT, " +
            "artist_name_surrogate TEXT, tracks_cached INTEGER)",
        "CREATE TABLE IF NOT EXISTS artist_mview ($artistColumns, albums INTEGER, tracks INTEGER, tracks_cached INTEGER)",
        "CREATE TABLE IF NOT EXISTS playlist_mview (_id INTEGER, original_id TEXT, tracks INTEGER, tracks_cached INTEGER)",
    )
}
