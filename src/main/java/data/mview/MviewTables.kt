/*
 * Defines, for one user, four view tables, each with the SQL that fills it and the source tables
 * whose changes affect it. MviewObserver and UserMviewStore.invalidate intersect changed table
 * names with these tables sets. UserMviewStore.rebuild inserts from rawQuery by column name, so
 * each query's aliases have to match its view table's columns. Each query groups to one row per
 * track, playlist, album or artist.
 */
package data.mview

import app.session.SessionDatabase
import crashlytics.Storage
import mview.TableView

class MviewTables(
    database: SessionDatabase,
    userId: String,
    storage: Storage,
) {
    /**
     * Each artist column in trackQuery is a GROUP_CONCAT: every joined row adds its value plus
     * '#|', and the pieces are joined by commas, so artists 12 and 34 give '12#|,34#|'. NULL ||
     * '#|' is NULL and GROUP_CONCAT skips NULLs, so COALESCE to 'null' keeps the cover, disclaimer
     * and cover type lists aligned entry for entry with artist_id. Album and album_track columns
     * are taken from one of the group's rows.
     */
    public val tracks: TableView = TableView(
        database = database,
        uniqueName = userId,
        name = "track_mview",
        rawQuery = trackQuery,
        tables = setOf(
            "track",
            "artist_track",
            "artist",
            "album_track",
            "album",
            "playlist_track",
            "playlist",
            "tracks_cache_mirror",
        ),
    )

    /**
     * Both counts in playlistMviewQuery go through the track join, so a playlist_track row whose
     * track is missing from track adds to neither tracks nor tracks_cached.
     */
    public val playlists: TableView = TableView(
        database = database,
        uniqueName = userId,
        name = "playlist_mview",
        rawQuery = playlistMviewQuery,
        tables = setOf("playlist", "playlist_track", "track", "tracks_cache_mirror"),
    )

    /**
     * tracks_cache_mirror is in this set as in the other three, so invalidateCacheMirror marks
     * this view stale too.
     */
    public val albums: TableView = TableView(
        database = database,
        uniqueName = userId,
        name = "album_mview",
        rawQuery = albumQuery,
        tables = setOf("album", "album_track", "album_artist", "artist", "tracks_cache_mirror"),
    )

    public val artists: TableView = TableView(
        database = database,
        uniqueName = userId,
        name = "artist_mview",
        rawQuery = artistQuery,
        tables = setOf("artist", "album_artist", "artist_track", "tracks_cache_mirror"),
    )

    /**
     * Each query is written with a '|' margin. trimMargin strips the indentation up to it and
     * drops the blank first and last lines. ${"timestamp"} in trackQuery is an ordinary template
     * that yields the column name timestamp.
     */
    private companion object {
        // One row per track; the inner joins drop a track lacking any artist or album row. WHERE
        // runs before grouping. A row whose left-joined playlist is NULL fails NOT IN, so a track
        // in no playlist appears only when its cache row has is_permanent = 1. Rows from playlists
        // '-14' or '-13' are likewise kept only with is_permanent = 1, which affects liked. liked
        // is 1 when any kept row's playlist has original_id 3, else 0, and timestamp is the latest
        // playlist_track timestamp outside playlist '-14', or 0.
        private val trackQuery: String = """
            |
            |SELECT
            |  track.name AS name,
            |  track.name_surrogate AS name_surrogate,
            |  track.version AS version,
            |  track.original_id AS original_id,
            |  track.real_id AS real_id,
            |  track.storage_type AS storage_type,
            |  track.available AS available,
            |  track.for_premium AS for_premium,
            |  track.for_options AS for_options,
            |  track.duration AS duration,
            |  track.warning_content AS warning_content,
            |  track.lyrics_available AS lyrics_available,
            |  track.txt_lyrics_available AS txt_lyrics_available,
            |  track.sync_lyrics_available AS sync_lyrics_available,
            |  track.track_type AS track_type,
            |  track.track_source AS track_source,
            |  track.track_user AS track_user,
            |  track.track_save_progress AS track_save_progress,
            |  track.cover_video_id AS cover_video_id,
            |  track.cover_url AS cover_url,
            |  MAX(COALESCE(playlist.original_id = 3, 0)) AS liked,
            |  track.short_description AS short_description,
            |  track.release_date AS release_date,
            |  track.track_for_kids AS track_for_kids,
            |  track.integrated_loudness_db AS integrated_loudness_db,
            |  track.true_peak_db AS true_peak_db,
            |  track.track_disclaimer AS track_disclaimer,
            |  track.track_fade AS track_fade,
            |  track.color_palette AS color_palette,
            |  track.explicit AS explicit,
            |  track.special_audio_resources AS special_audio_resources,
            |  track.track_video_clip_ids AS track_video_clip_ids,
            |  album.original_id AS album_id,
            |  album.name AS album_name,
            |  album.album_type AS album_type,
            |  album.cover_uri AS cover_uri,
            |  album_track.position AS position,
            |  album_track.vol AS vol,
            |  COALESCE(MAX(tracks_cache_mirror.is_permanent), 0) AS is_permanent,
            |  GROUP_CONCAT(artist.original_id || '#|') AS artist_id,
            |  GROUP_CONCAT(artist.name || '#|') AS artist_name,
            |  GROUP_CONCAT(artist.various || '#|') AS artist_track_various,
            |  GROUP_CONCAT(COALESCE(artist.cover_uri, 'null') || '#|') AS artist_track_cover_uri,
            |  GROUP_CONCAT(artist.name_surrogate || '#|') AS artist_name_surrogate,
            |  GROUP_CONCAT(COALESCE(artist.artist_disclaimer, 'null') || '#|') AS artist_disclaimer,
            |  GROUP_CONCAT(COALESCE(artist.cover_type, 'null') || '#|') AS artist_cover_type,
            |  COALESCE(track_timestamp_max, 0) AS timestamp,
            |  null as playlist_original_ids
            |FROM
            |  track
            |  JOIN artist_track ON artist_track.track_id = track.original_id
            |  JOIN artist ON artist.original_id = artist_track.artist_id
            |  JOIN album_track ON album_track.track_id = track.original_id
            |  JOIN album ON album.original_id = album_track.album_id
            |  LEFT JOIN playlist_track ON playlist_track.track_id = track.original_id
            |  LEFT JOIN tracks_cache_mirror ON tracks_cache_mirror.track_id = track.original_id
            |  LEFT JOIN playlist ON playlist._id = playlist_track.playlist_id
            |  LEFT JOIN (
            |SELECT
            |  track_id AS track_id_column_name,
            |  MAX(${"timestamp"}) AS track_timestamp_max
            |FROM
            |  playlist_track
            |WHERE
            |  playlist_id != (SELECT playlist._id FROM playlist WHERE playlist.original_id='-14')
            |GROUP BY
            |  track_id
            |) ON track_id_column_name = track.original_id
            |WHERE
            |  playlist.original_id not in ('-14', '-13') or tracks_cache_mirror.is_permanent = 1
            |GROUP BY
            |  track.original_id
            |
        """.trimMargin()

        // One row per album; the left joins keep albums with no artist, and their concatenated
        // artist columns are then NULL. Artist ids and names come from album_artist itself, while
        // disclaimer and name surrogate need a matching artist row. The same '#|' encoding and
        // 'null' placeholder as in trackQuery apply.
        private val albumQuery: String = """
            |
            |SELECT
            |  album.name AS name,
            |  album.name_surrogate AS name_surrogate,
            |  album.liked AS liked,
            |  album.timestamp AS timestamp,
            |  album.original_id AS original_id,
            |  album.storage_type AS storage_type,
            |  album.for_premium AS for_premium,
            |  album.for_options AS for_options,
            |  album.cover_uri AS cover_uri,
            |  album.tracks_stale AS tracks_stale,
            |  album.original_release_year AS original_release_year,
            |  album.album_type AS album_type,
            |  album.album_meta_type AS album_meta_type,
            |  album.genre_code AS genre_code,
            |  album.warning_content AS warning_content,
            |  album.short_description AS short_description,
            |  album.description AS description,
            |  album.likes_count AS likes_count,
            |  album.album_for_kids AS album_for_kids,
            |  album.bg_image_url AS bg_image_url,
            |  album.sort_order AS sort_order,
            |  album.duration_sec AS duration_sec,
            |  album.bg_video_url AS bg_video_url,
            |  album.album_disclaimer AS album_disclaimer,
            |  album.available AS available,
            |  album.version AS version,
            |  GROUP_CONCAT(album_artist.artist_id || '#|') AS artist_id,
            |  GROUP_CONCAT(album_artist.artist_name || '#|') AS artist_name,
            |  GROUP_CONCAT(COALESCE(artist.artist_disclaimer, 'null') || '#|') AS artist_disclaimer,
            |  GROUP_CONCAT(artist.name_surrogate || '#|') AS artist_name_surrogate,
            |  album_meta.tracks_cached AS tracks_cached
            |FROM
            |  album
            |  LEFT JOIN album_artist ON album_artist.album_id = album.original_id
            |  LEFT JOIN artist ON artist.original_id = album_artist.artist_id
            |  LEFT JOIN album_meta ON album_meta.original_id = album.original_id
            |GROUP BY
            |  album.original_id
            |
        """.trimMargin()

        // One row per artist. COUNT(DISTINCT album_artist.album_id) counts each album once however
        // the joins repeat rows, and gives 0 for an artist without albums, since COUNT skips NULL.
        // tracks and tracks_cached come straight from artist_meta and are NULL without a meta row.
        private val artistQuery: String = """
            |
            |SELECT
            |  artist.name AS name,
            |  artist.name_surrogate AS name_surrogate,
            |  artist.liked AS liked,
            |  artist.timestamp AS timestamp,
            |  artist.original_id AS original_id,
            |  artist.various AS various,
            |  artist.storage_type AS storage_type,
            |  artist.cover_uri AS cover_uri,
            |  artist.albums_stale AS albums_stale,
            |  artist.tracks_stale AS tracks_stale,
            |  artist.artist_for_kids AS artist_for_kids,
            |  artist.artist_disclaimer AS artist_disclaimer,
            |  artist.available AS available,
            |  artist.cover_type AS cover_type,
            |  COUNT(DISTINCT album_artist.album_id) AS albums,
            |  artist_meta.tracks AS tracks,
            |  artist_meta.tracks_cached AS tracks_cached
            |FROM
            |  artist
            |  LEFT JOIN album_artist ON album_artist.artist_id = artist.original_id
            |  LEFT JOIN artist_meta ON artist_meta.original_id = artist.original_id
            |GROUP BY
            |  artist.original_id
            |
        """.trimMargin()

        // Each playlist with its track count and how many of its tracks are cached; a playlist
        // with no tracks counts 0 of both. Its own columns go as they are.
        private val playlistMviewQuery: String = """
            |
            |SELECT
            |  playlist.*,
            |  COUNT(DISTINCT track.original_id) AS tracks,
            |  COUNT(DISTINCT tracks_cache_mirror.track_id) AS tracks_cached
            |FROM
            |  playlist
            |  LEFT JOIN playlist_track ON playlist_track.playlist_id = playlist._id
            |  LEFT JOIN track ON track.original_id = playlist_track.track_id
            |  LEFT JOIN tracks_cache_mirror ON tracks_cache_mirror.track_id = track.original_id
            |GROUP BY
            |  playlist._id
            |
        """.trimMargin()
    }
}
