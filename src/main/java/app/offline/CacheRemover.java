package app.offline;

import A3.b_2;
import A3.f_2;

import caching.CacheConfig;
import caching.SegmentSource;

import common.BuildInfo;
import common.MediaHelpers;

import media.ServiceConfig;
import media.ServiceContext;

import exec.ExecutorFactory;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.loader.task.CacheResult;
import app.loader.task.LoadTask;
import app.loader.task.Removable;
import app.loader.task.TimedRequest;

import playlist.MasterPlaylist;
import playlist.ManifestCache;
import playlist.MediaPlaylist;
import playlist.Playlist;
import playlist.Segment;

import z3.r_2;

/**
 * Removes a stream's cached manifest, playlists, keys and segments from the cache taken from
 * cacheConfig.
 */
public final class CacheRemover implements Removable {

  public final r_2 dataSpec;
  public final Executor executor;
  public final ManifestCache manifestCache;
  public final b_2 cache;
  public final SegmentSource cacheLock;
  public final CacheConfig cacheConfig;

  public CacheRemover(ServiceContext serviceContext, CacheConfig cacheConfig) {
    // Uses a new ExecutorFactory(0) when no executor is given.
    this(serviceContext, cacheConfig, new ExecutorFactory(0));
  }

  public CacheRemover(
      ServiceContext serviceContext, CacheConfig cacheConfig, Executor executor) {
    ManifestCache defaultManifestCache = new ManifestCache();
    // getClass() throws NullPointerException if config is null, before any field is assigned.
    serviceContext.config.getClass();
    ServiceConfig serviceConfig = serviceContext.config;
    r_2 dataSpec = dataSpecFor(serviceConfig.uri);
    List streamKeys = new ArrayList(serviceConfig.options);
    this.manifestCache = defaultManifestCache;
    this.dataSpec = dataSpec;
    this.cacheConfig = cacheConfig;
    this.executor = executor;
    b_2 cache = cacheConfig.cache;
    // Throws NullPointerException here when cacheConfig holds no cache.
    cache.getClass();
    this.cache = cache;
    this.cacheLock = cacheConfig.segmentSource;
    new ArrayList();
    int version = BuildInfo.version;
  }

  public static void addSegmentUris(
      MediaPlaylist mediaPlaylist, Segment segment, HashSet uriSet, ArrayList dataSpecs) {
    // Start time is the segment offset plus the playlist start, e.g. 4,000,000 + 1,000,000 =
    // 5,000,000.
    long startMs = segment.relativeStartUs + mediaPlaylist.startTimeUs;
    String baseUrl = mediaPlaylist.baseUrl;
    String keyUri = segment.keyUri;
    if (keyUri != null) {
      Uri uri = MediaHelpers.resolveUri(baseUrl, keyUri);
      // A key URI is queued only the first time uriSet sees it; the segment itself is always
      // queued.
      if (uriSet.add(uri)) {
        dataSpecs.add(new TimedRequest(startMs, dataSpecFor(uri)));
      }
    }
    Uri uri = MediaHelpers.resolveUri(baseUrl, segment.relativeUrl);
    // The request keeps the segment's range offset and length.
    r_2 dataSpec = new r_2(uri, segment.rangeOffset, segment.rangeLength);
    dataSpecs.add(new TimedRequest(startMs, dataSpec));
  }

  public static r_2 dataSpecFor(Uri uri) {
    Map httpRequestHeaders = Collections.emptyMap();
    MediaHelpers.ensureNotNull(uri, "The uri must be set.");
    // No request headers are attached.
    return new r_2(uri, 0L, 1, null, httpRequestHeaders, 0L, -1L, null, 1);
  }

  public final CacheResult fetchManifest(f_2 dataSource, r_2 dataSpec)
      throws IOException, InterruptedException, ExecutionException {
    LoadTask loadTask = new LoadTask(this, dataSource, dataSpec);
    // The task runs on the calling thread before get() collects its result.
    loadTask.run();
    try {
      return (CacheResult) loadTask.get();
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      // Throws NullPointerException if the failure carries no cause.
      cause.getClass();
      // IOException causes are unwrapped so callers can catch them directly; any other cause is
      // rethrown as the ExecutionException.
      if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      int i = BuildInfo.version;
      throw e;
    }
  }

  public final ArrayList resolveSegments(f_2 dataSource, CacheResult manifest)
      throws InterruptedException, ExecutionException {
    Playlist playlist = (Playlist) manifest;
    ArrayList requests = new ArrayList();
    // A master playlist gives one request per variant URI; any other playlist gives its own URL.
    if (playlist instanceof MasterPlaylist) {
      MasterPlaylist masterPlaylist = (MasterPlaylist) playlist;
      List uris = masterPlaylist.uris;
      for (int i = 0; i < uris.size(); i++) {
        requests.add(dataSpecFor((Uri) uris.get(i)));
      }
    } else {
      requests.add(dataSpecFor(Uri.parse(playlist.url)));
    }
    ArrayList dataSpecs = new ArrayList();
    HashSet uriSet = new HashSet();
    for (r_2 dataSpec : (ArrayList<r_2>) requests) {
      // Each playlist request is queued at time 0 before it is fetched, so it is still removed
      // when the fetch fails.
      dataSpecs.add(new TimedRequest(0L, dataSpec));
      MediaPlaylist mediaPlaylist;
      try {
        mediaPlaylist = (MediaPlaylist) fetchManifest(dataSource, dataSpec);
      } catch (IOException unused) {
        // A playlist that cannot be read skips only its own segments; the rest are still
        // processed.
        continue;
      }
      List segments = mediaPlaylist.segments;
      Segment lastInitSegment = null;
      for (int i = 0; i < segments.size(); i++) {
        Segment segment = (Segment) segments.get(i);
        Segment initSegment = segment.initSegment;
        // Init segments are compared by reference with the previous one only, so init segments A,
        // A, B, A are queued three times.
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
    SegmentSource cacheLock = this.cacheLock;
    b_2 cache = this.cache;
    CacheConfig cacheConfig = this.cacheConfig;
    int sliceCount = cacheConfig.sliceCount;
    f_2 ds = cacheConfig.createDataSource(null, 1, -1000);
    try {
      ArrayList segments = resolveSegments(ds, fetchManifest(ds, this.dataSpec));
      for (int i = 0; i < segments.size(); i++) {
        TimedRequest ds2 = (TimedRequest) segments.get(i);
        // Keys come from cacheLock, the same source used for the manifest key in the finally
        // block.
        cache.f(cacheLock.cacheKey(ds2.request));
      }
    } catch (InterruptedException e) {
      // Restores the interrupt flag for callers; the finally block still runs.
      Thread.currentThread().interrupt();
    } catch (Exception ignored) {
      // failures while removing segments are ignored
    } finally {
      // the manifest entry is always removed
      cache.f(cacheLock.cacheKey(this.dataSpec));
    }
  }
}
