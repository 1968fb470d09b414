/*
 * Deletes the temporary-cache tracks beyond the first two in comparator order and returns the ids
 * that storage reports as deleted. It first takes a snapshot of the ids that are downloading. It
 * then reads every tracks_cache row of the current user whose cache_type is the temporary value,
 * using a raw cursor, and maps the rows to cached tracks. Tracks still downloading are dropped
 * from that list, and the rest are sorted with CachedTrackComparator(0). All distinct ids after
 * the first two are deleted in chunks. The deleted records are then handed to the repository
 * executor as a RepositoryTask with code 6.
 */
package app.playback5

import android.database.Cursor
import cachedb.TrackCacheEntity
import cachedb.TrackCacheMapper
import cachemodel.CacheType
import cachemodel.CachedTrack
import com.yandex.music.databases.user.UserDatabase_Impl
import converters.CacheConverters
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import repository.CachedTrackComparator
import repository.TracksCacheRepositoryImpl
import tasks.RepositoryTask
import trackmodel.TrackId
import kotlin.concurrent.withLock

class DeleteExcessTempTracks(private val repository: StateHolder) : suspend (CoroutineScope) -> Collection<TrackId> {
   override suspend fun invoke(scope: CoroutineScope): Collection<TrackId> {
      val cacheRepository: TracksCacheRepositoryImpl = repository.state
      Logger.log(3, "TracksCacheRepositoryImpl", "deleteExcessTempTracks(2)", null)
      val downloadingTracks = cacheRepository.downloadingTracks
      // The keys are copied into a set while the lock is held, so the filter further down works on
      // a fixed snapshot and not on the live map.
      val downloadingIds = downloadingTracks.lock.withLock {
         downloadingTracks.tracks.keys.toSet()
      }
      val userIdProvider = cacheRepository.userIdProvider
      // This user id selects the per-user DAO whose database is queried below; the delete step
      // reads the id again.
      val userId: String = userIdProvider.userId()
      val cacheStorage = cacheRepository.storage
      val dao = cacheStorage.daos.forUser(userId)
      // The SQL has a single placeholder, and the next line fills it at index 1.
      val query = S1.E_2.a(1, "SELECT * FROM tracks_cache WHERE cache_type = ?")
      // database value of CacheType.TemporaryCache
      query.o(1, "Temp")
      val database: S1.z_2 = dao.database as UserDatabase_Impl
      database.b()
      val cursor: Cursor = database.p(query, null)
      // Rows are read inside try so that the cursor and the query are closed in finally even if a
      // column lookup or a conversion throws.
      val entities: ArrayList<TrackCacheEntity> = try {
         val trackIdColumn = Fc.J_2.j(cursor, "track_id")
         val qualityColumn = Fc.J_2.j(cursor, "quality")
         val storageColumn = Fc.J_2.j(cursor, "storage")
         val cacheTypeColumn = Fc.J_2.j(cursor, "cache_type")
         val containerColumn = Fc.J_2.j(cursor, "container")
         val addedTimestampColumn = Fc.J_2.j(cursor, "added_timestamp")
         val uriColumn = Fc.J_2.j(cursor, "uri")
         val gainColumn = Fc.J_2.j(cursor, "gain")
         val truePeakDbColumn = Fc.J_2.j(cursor, "truePeakDb")
         val integratedLoudnessDbColumn = Fc.J_2.j(cursor, "integratedLoudnessDb")
         val codecColumn = Fc.J_2.j(cursor, "codec")
         val bitrateColumn = Fc.J_2.j(cursor, "bitrate")
         val realQualityColumn = Fc.J_2.j(cursor, "realQuality")
         // The list is sized to the cursor's row count; on an empty result the loop never runs and
         // an empty list is mapped.
         val rows = ArrayList<TrackCacheEntity>(cursor.count)
         while (cursor.moveToNext()) {
            val trackId = TrackId(cursor.getString(trackIdColumn))
            val quality = CacheConverters.toQuality(cursor.getString(qualityColumn))
            val storage = CacheConverters.toStorage(cursor.getString(storageColumn))
            val cacheType = CacheConverters.toCacheType(cursor.getString(cacheTypeColumn))
            val container = CacheConverters.toContainer(cursor.getString(containerColumn))
            val addedTimestamp = cursor.getLong(addedTimestampColumn)
            val uri = cursor.getString(uriColumn)
            val gainValue: Int? = if (cursor.isNull(gainColumn)) null else cursor.getInt(gainColumn)
            // Gain is stored as an integer: NULL stays null, 0 becomes false and any other value
            // becomes true, e.g. 1 gives true.
            val gain: Boolean? = if (gainValue == null) null else gainValue != 0
            // Both loudness columns check isNull first, so a NULL value stays null instead of
            // being read as a number.
            val truePeakDb: Float? = if (cursor.isNull(truePeakDbColumn)) null else cursor.getFloat(truePeakDbColumn)
            val integratedLoudnessDb: Float? =
               if (cursor.isNull(integratedLoudnessDbColumn)) null else cursor.getFloat(integratedLoudnessDbColumn)
            val codec = CacheConverters.toCodec(cursor.getString(codecColumn))
            val bitrate = cursor.getInt(bitrateColumn)
            val realQuality = CacheConverters.toQuality(cursor.getString(realQualityColumn))
            rows.add(
               TrackCacheEntity(
                  trackId, quality, storage, cacheType, container, addedTimestamp, uri,
                  gain, truePeakDb, integratedLoudnessDb, codec, bitrate, realQuality
               )
            )
         }
         rows
      } finally {
         cursor.close()
         query.b()
      }
      val cachedTracks = TrackCacheMapper.toCachedTracks(entities)
      // A track that is still downloading is never deleted here. If any were found, one analytics
      // event with an empty parameter map is reported.
      val notDownloading = cachedTracks.filter { !downloadingIds.contains(it.trackId) }
      if (notDownloading.size != cachedTracks.size) {
         cacheRepository.analytics.reporter.reportEvent("SP_Trying_Remove_Downloading_Track", emptyMap())
      }
      // The sort decides which tracks survive, because only the first two distinct ids in this
      // order are kept.
      val sortedIds = notDownloading.sortedWith(CachedTrackComparator(0)).map { it.trackId }
      // every distinct track after the first two is excess
      val excessIds: Collection<TrackId> = sortedIds.distinct().drop(2)
      val deleteUserId: String = userIdProvider.userId()
      Logger.log(3, "TracksCacheRepositoryImpl", "deleteTracksImpl() - " + excessIds, null)
      val result: Collection<TrackId>
      // With nothing excess, storage and the executor are left untouched and an empty list is
      // returned.
      if (excessIds.isEmpty()) {
         result = emptyList()
      } else {
         val deleted = ArrayList<CachedTrack>()
         // Ids go to storage in chunks of at most 999; for example, 2500 ids give calls of 999,
         // 999 and 502.
         for (chunk in excessIds.chunked(999)) {
            val deletedChunk = cacheStorage.delete(deleteUserId, chunk)
            val autoCacheIds = deletedChunk.filter { it.cacheType == CacheType.AutoCache }.map { it.trackId.value }
            deleted.addAll(deletedChunk)
         }
         if (deleted.isNotEmpty()) {
            // The task is queued only when storage reported at least one deleted record, and it
            // receives the full records, not just the ids.
            cacheRepository.executor.execute(RepositoryTask(deleted, 6, cacheRepository))
         }
         // The result holds the ids storage actually reported, without duplicates, so it can be
         // shorter than excessIds.
         result = deleted.map { it.trackId }.distinct()
      }
      return result
   }
}
