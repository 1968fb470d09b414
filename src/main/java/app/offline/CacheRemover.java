/*
 * Removes a downloaded HLS stream from a media cache. remove opens a removal data source and
 * fetches the top manifest through fetchManifest. resolveSegments then turns that manifest into
 * TimedRequest entries: each media playlist, each init segment, each encryption key once, and each
 * segment. Each entry's cache key, built by the factory's key factory, is removed from the cache.
 * The top manifest's own key is removed last, even when the steps before it fail.
 */
package app.offline;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheKeyFactory;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.loader.task.LoadTask;
import app.loader.task.Removable;
import app.loader.task.TimedRequest;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Segment;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

public final class CacheRemover implements Removable {

  /**
   * Request for the top-level manifest; remove fetches it first and removes its cache key last.
   */
  public final DataSpec dataSpec;
  public final Executor executor;
  public final HlsPlaylistParser manifestCache;
  public final Cache cache;
  /**
   * Taken from cacheConfig, so keys built for removal follow the same rules as the data sources
   * that factory creates.
   */
  public final CacheKeyFactory cacheLock;
  public final CacheDataSource.Factory cacheConfig;

  public CacheRemover(MediaItem serviceContext, CacheDataSource.Factory cacheConfig) {
    // Runs its work on the calling thread when no executor is given.
    this(serviceContext, cacheConfig, Runnable::run);
  }

  public CacheRemover(
      MediaItem serviceContext, CacheDataSource.Factory cacheConfig, Executor executor) {
    HlsPlaylistParser defaultManifestCache = new HlsPlaylistParser();
    // getClass throws NullPointerException here if the item has no local configuration, so
    // construction fails before any removal starts.
    serviceContext.localConfiguration.getClass();
    MediaItem.LocalConfiguration serviceConfig = serviceContext.localConfiguration;
    DataSpec dataSpec = dataSpecFor(serviceConfig.uri);
    List streamKeys = new ArrayList(serviceConfig.streamKeys);
    this.manifestCache = defaultManifestCache;
    this.dataSpec = dataSpec;
    this.cacheConfig = cacheConfig;
    this.executor = executor;
    Cache cache = cacheConfig.getCache();
    // The same null check applies to the cache, so a factory without one fails here and not later
    // in remove.
    cache.getClass();
    this.cache = cache;
    this.cacheLock = cacheConfig.getCacheKeyFactory();
    new ArrayList();
    int version = Util.SDK_INT;
  }

  /**
   * Adds the requests for one segment. Its encryption key comes first, and only if uriSet has not
   * yet seen that resolved key URI. The segment itself is always added. Both requests carry the
   * same start, the segment's relative start plus the playlist's start. Example: two segments
   * sharing one key URI add three requests in this order: key, segment, segment.
   */
  public static void addSegmentUris(
      HlsMediaPlaylist mediaPlaylist, Segment segment, HashSet uriSet, ArrayList dataSpecs) {
    long startMs = segment.relativeStartTimeUs + mediaPlaylist.startTimeUs;
    String baseUrl = mediaPlaylist.baseUri;
    String keyUri = segment.fullSegmentEncryptionKeyUri;
    if (keyUri != null) {
      Uri uri = UriUtil.resolveToUri(baseUrl, keyUri);
      if (uriSet.add(uri)) {
        dataSpecs.add(new TimedRequest(startMs, dataSpecFor(uri)));
      }
    }
    Uri uri = UriUtil.resolveToUri(baseUrl, segment.url);
    DataSpec dataSpec = new DataSpec(uri, segment.byteRangeOffset, segment.byteRangeLength);
    dataSpecs.add(new TimedRequest(startMs, dataSpec));
  }

  /**
   * Builds a request with no headers and gzip allowed; a null uri fails checkStateNotNull with
   * IllegalStateException before the builder is used.
   */
  public static DataSpec dataSpecFor(Uri uri) {
    Map httpRequestHeaders = Collections.emptyMap();
    Assertions.checkStateNotNull(uri, "The uri must be set.");
    return new DataSpec.Builder().setUri(uri).setHttpRequestHeaders(httpRequestHeaders).setFlags(DataSpec.FLAG_ALLOW_GZIP).build();
  }

  public final HlsPlaylist fetchManifest(CacheDataSource dataSource, DataSpec dataSpec)
      throws IOException, InterruptedException, ExecutionException {
    // run is called directly on this thread before get, so get reports the finished task's
    // outcome: the playlist, or an ExecutionException.
    LoadTask loadTask = new LoadTask(this, dataSource, dataSpec);
    loadTask.run();
    try {
      return (HlsPlaylist) loadTask.get();
    } catch (ExecutionException e) {
      // An IOException cause is rethrown as itself, and any other cause leaves the
      // ExecutionException as thrown; getClass throws NullPointerException if no cause is set.
      Throwable cause = e.getCause();
      cause.getClass();
      if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      int i = Util.SDK_INT;
      throw e;
    }
  }

  /**
   * A multivariant playlist yields one request per media playlist URL, and any other playlist is
   * used through its own baseUri. Each of those playlist requests is recorded with start 0 and
   * then fetched and expanded into segments.
   */
  public final ArrayList resolveSegments(CacheDataSource dataSource, HlsPlaylist manifest)
      throws InterruptedException, ExecutionException {
    HlsPlaylist playlist = (HlsPlaylist) manifest;
    ArrayList requests = new ArrayList();
    if (playlist instanceof HlsMultivariantPlaylist) {
      HlsMultivariantPlaylist masterPlaylist = (HlsMultivariantPlaylist) playlist;
      List uris = masterPlaylist.mediaPlaylistUrls;
      for (int i = 0; i < uris.size(); i++) {
        requests.add(dataSpecFor((Uri) uris.get(i)));
      }
    } else {
      requests.add(dataSpecFor(Uri.parse(playlist.baseUri)));
    }
    ArrayList dataSpecs = new ArrayList();
    // Shared across all media playlists, so a key URI used by several renditions is added only
    // once in total.
    HashSet uriSet = new HashSet();
    for (DataSpec dataSpec : (ArrayList<DataSpec>) requests) {
      dataSpecs.add(new TimedRequest(0L, dataSpec));
      HlsMediaPlaylist mediaPlaylist;
      try {
        // A playlist that fails with IOException keeps its own entry but adds no segments; other
        // failures propagate to remove.
        mediaPlaylist = (HlsMediaPlaylist) fetchManifest(dataSource, dataSpec);
      } catch (IOException unused) {
        continue;
      }
      List segments = mediaPlaylist.segments;
      Segment lastInitSegment = null;
      for (int i = 0; i < segments.size(); i++) {
        Segment segment = (Segment) segments.get(i);
        Segment initSegment = segment.initializationSegment;
        if (initSegment != null && initSegment != lastInitSegment) {
          addSegmentUris(mediaPlaylist, initSegment, uriSet, dataSpecs);
          lastInitSegment = initSegment;
        }
        addSegmentUris(mediaPlaylist, segment, uriSet, dataSpecs);
      }
    }
    return dataSpecs;
  }

  @Override
  public final void remove() {
    CacheKeyFactory cacheLock = this.cacheLock;
    Cache cache = this.cache;
    CacheDataSource.Factory cacheConfig = this.cacheConfig;
    // Used only to read the manifests that list what to delete.
    CacheDataSource ds = cacheConfig.createDataSourceForRemovingDownload();
    try {
      ArrayList segments = resolveSegments(ds, fetchManifest(ds, this.dataSpec));
      for (int i = 0; i < segments.size(); i++) {
        TimedRequest ds2 = (TimedRequest) segments.get(i);
        cache.removeResource(cacheLock.buildCacheKey(ds2.request));
      }
    } catch (InterruptedException e) {
      // Catching InterruptedException clears the interrupt flag, so it is set again for the
      // caller; finally still runs afterwards.
      Thread.currentThread().interrupt();
    } catch (Exception ignored) {
      // failures while removing segments are ignored
    } finally {
      // the manifest entry is always removed
      cache.removeResource(cacheLock.buildCacheKey(this.dataSpec));
    }
  }
}
