/*
 * Dispatches on the integer runner fixed at construction, so this one function type serves many
 * different callbacks: dependency-module registration blocks, factories that build services from a
 * ScopedBinder, SQLite steps for the PlayAudioBundle table, a column-name mapper and two draw
 * callbacks. Registration branches 5, 18 and 26 bind type keys to new AppModules instances with
 * other runner values, and those factory branches resolve their own dependencies only when the
 * binding is asked for. The argument is untyped and each branch casts it to the kind it expects,
 * so a wrong argument fails with ClassCastException. Branch 24 uses runner 23 as its column
 * projection.
 */
package app.player

import app.account.UserSource
import android.content.Context
import android.database.Cursor
import components.MediaComponent
import components.MediaComponentProvider
import core.NetworkRequests
import core.PlayAudioBundleColumns
import app.di3.AppDependencies
import app.di2.GlobalContext
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import engine.EngineBinding
import expiration.ExpirationPolicy
import fmradio.FmRadioStreamLoader
import keys.TypeKeys
import media.MediaComponentsHolder
import metadata.MetadataSource
import app.network2.NetworkModule
import parsing.ResponseParser
import engine.PlaybackController
import playback.PlaybackControls
import command.QueueCommand
import radio.FmRadioClient
import schema.ColumnSpec
import app.container.ServiceContainer
import sources.TaskSource
import sql.SqlScripts
import tasks.RadioTask
import tracking.TrackingService
import tracking.TrackingStore
import trackingdata.TrackingRepository
import app.upload.Uploader
import app.user.UserRepository
import wrappers.LazyAdapter
import java.util.Locale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.time.Duration.Companion.hours

/**
 * runner picks the branch in invoke; any value without its own branch falls to the else branch,
 * which looks up UserRepository and casts it to UserSource.
 */
class AppModules(@JvmField val runner: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Any?): Any? {
        // The when value is the return value, so branches run only for side effects end with Unit.
        return when (runner) {
            0 -> {
                // The cast only checks the argument; the same fixed string is returned for every
                // QueueCommand.
                module as QueueCommand
                "rebuildOnExplicitChange"
            }
            19 -> TrackingStore()
            20 -> TrackingService()
            6 -> AppDependencies()
            13 -> {
                val b = module as ScopedBinder
                // The engine is resolved through the binder's container with the binder and its
                // chain each time this factory runs, and the controller wraps it.
                PlaybackController(b.container.resolve(TypeKeys.of(PlayerEngine::class.java), b, b.chain) as PlayerEngine)
            }
            10 -> {
                val b = module as ScopedBinder
                MediaComponentProvider(b.container.resolve(TypeKeys.of(ServiceContainer::class.java), b, b.chain) as ServiceContainer)
            }
            28 -> {
                val b = module as ScopedBinder
                val loader = b.container.resolve(TypeKeys.of(FmRadioClient::class.java), b, b.chain) as FmRadioClient
                // The loader is built from a task with a one-hour expiration policy, wrapped in a
                // TaskSource, and passed to a new network request with a ResponseParser.
                val policy = ExpirationPolicy(1.hours)
                val task = RadioTask(loader, 8, policy)
                val source = TaskSource(30, task)

                // Reading loader.network.value forces the NetworkModule that branch 27 handed to
                // the client lazily, so network resolution happens here rather than when the
                // client was created.
                FmRadioStreamLoader(NetworkRequests.newRequest(loader.network.value as NetworkModule, source, null, ResponseParser(24), null, 21))
            }
            25 -> {
                val db = module as SupportSQLiteDatabase
                (db.query("pragma table_info('PlayAudioBundle')", emptyArray<Any>()) as Cursor).use {
                    // columns keyed case-insensitively; the ones already in the table are removed below
                    val columnsMap = (PlayAudioBundleColumns.all() as Iterable<ColumnSpec>).associateByTo(HashMap()) { column -> column.name.lowercase(Locale.US) }
                    val nameIndex = it.getColumnIndex("name")

                    while (it.moveToNext()) {
                        columnsMap.remove(it.getString(nameIndex).lowercase(Locale.US))
                    }

                    for (entry in columnsMap.values) {
                        // Columns are added in the HashMap's iteration order, not in spec order.
                        db.execSQL("ALTER TABLE 'PlayAudioBundle' ADD COLUMN '${entry.name}' ${entry.type}")
                    }
                }
            }
            // Rebuilds the table: create PlayAudioBundle2 with _id as the autoincrement primary
            // key plus every other spec column, copy the rows, drop the old table, then rename.
            // The copy must come before the drop or the rows are lost.
            24 -> {
                val db = module as SupportSQLiteDatabase
                db.execSQL(
                    StringBuilder().apply {
                        append("CREATE TABLE 'PlayAudioBundle2' (_id integer primary key autoincrement not null")

                        for (column in PlayAudioBundleColumns.all() as List<ColumnSpec>) {
                            if (column.name != "_id") {
                                append(", '${column.name}' ${column.type}")
                            }
                        }

                        append(")")
                    }.toString()
                )
                // The INSERT has no target column list, so values land by position: this lines up
                // only when _id is the first spec column, and every spec column must already exist
                // in PlayAudioBundle or the SELECT fails.
                db.execSQL("INSERT INTO PlayAudioBundle2 SELECT ${(PlayAudioBundleColumns.all() as Iterable<ColumnSpec>).joinToString(transform = AppModules(23) as (ColumnSpec) -> CharSequence)} FROM PlayAudioBundle")
                db.execSQL("DROP TABLE PlayAudioBundle")
                db.execSQL("ALTER TABLE PlayAudioBundle2 RENAME TO PlayAudioBundle")
                SqlScripts.execute(db, "CREATE TABLE IF NOT EXISTS `PlayAudioBundle` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mAddTracksToPlayerTime` TEXT, `mAlbumID` TEXT, `mAliceSessionId` TEXT, `mAudioAuto` TEXT, `mAudioOutputName` TEXT, `mAudioOutputType` TEXT, `mBlockId` TEXT, `mContext` TEXT, `mContextItem` TEXT, `mEndPosition` REAL, `mEntityId` TEXT, `mEventId` TEXT, `mFrom` TEXT, `mGenerativeStreamId` TEXT, `mIsFromCache` INTEGER, `mListenActivity` TEXT, `mMeta` TEXT, `mPlayedTime` TEXT, `mPlaylistId` TEXT, `mRadioSessionId` TEXT, `mRestored` INTEGER, `mStartPosition` REAL, `mTotalPlayedTime` REAL, `mTrackID` TEXT, `mTrackLength` REAL, `mUniquePlayId` TEXT, `mUserID` TEXT)")
                Unit
            }
            18 -> {
                module as ModuleBuilder
                // The repository factory, runner 21, resolves the store bound on the line above.
                module.bind(TypeKeys.of(TrackingStore::class.java)).register(AppModules(19))
                module.bind(TypeKeys.of(TrackingService::class.java)).register(AppModules(20))
                module.bind(TypeKeys.of(TrackingRepository::class.java)).register(AppModules(21))
                Unit
            }
            26 -> {
                module as ModuleBuilder
                module.bind(TypeKeys.of(FmRadioClient::class.java)).register(AppModules(27))
                module.bind(TypeKeys.of(FmRadioStreamLoader::class.java)).register(AppModules(28))
                Unit
            }
            27 -> {
                val b = module as ScopedBinder

                // Context is resolved at once, but NetworkModule is handed over lazily and is
                // resolved only when its value is first read.
                FmRadioClient(
                    b.container.resolve(TypeKeys.of(Context::class.java), b, b.chain) as Context,
                    b.lazy(TypeKeys.of(NetworkModule::class.java))
                )
            }
            5 -> {
                module as ModuleBuilder
                module.bind(TypeKeys.of(AppDependencies::class.java)).register(AppModules(6))
                module.bind(TypeKeys.of(MediaComponentsHolder::class.java)).register(AppModules(7))
                module.bind(TypeKeys.of(MediaComponent::class.java)).register(AppModules(8))
                Unit
            }
            7 -> {
                module as ScopedBinder
                // This ignores the binder and reads AppDependencies from the global root scope;
                // the !! throws NullPointerException when no root scope is set.
                val context = GlobalContext.current
                val key = TypeKeys.of(AppDependencies::class.java)
                val rootScope = context.rootScope!!
                MediaComponentsHolder(rootScope.get(key) as AppDependencies)
            }
            8 -> {
                module as ScopedBinder
                (GlobalContext.current.get(TypeKeys.of(MediaComponentsHolder::class.java)) as MediaComponentsHolder).component
            }
            22 -> {
                val b = module as ScopedBinder
                // TrackingService is passed lazily, so building the adapter does not resolve the
                // service.
                LazyAdapter(1, b.lazy(TypeKeys.of(TrackingService::class.java)))
            }
            // Maps a column spec to its bare name; branch 24 uses it to build the SELECT list.
            23 -> (module as ColumnSpec).name
            12 -> {
                (module as DrawScope).drawRect(Color(4287221203L))
                Unit
            }
            11 -> {
                (module as DrawScope).drawRect(Color(4287221203L))
                Unit
            }
            // the argument type of these branches is never instantiated, so every call fails
            4 -> {
                if (module != null) throw ClassCastException()
                throw NullPointerException()
            }
            3 -> {
                if (module != null) throw ClassCastException()
                throw NullPointerException()
            }
            2 -> {
                if (module != null) throw ClassCastException()
                throw NullPointerException()
            }
            17 -> {
                val b = module as ScopedBinder
                // The engine is resolved anew each time the factory runs; branch 16 does the same
                // for EngineBinding.
                val resolve = b.container.resolve(TypeKeys.of(PlayerEngine::class.java), b, b.chain) as PlayerEngine
                Uploader(resolve)
            }
            16 -> {
                val b = module as ScopedBinder
                val resolve = b.container.resolve(TypeKeys.of(PlayerEngine::class.java), b, b.chain) as PlayerEngine
                EngineBinding(resolve)
            }
            // This and branch 14 both look up the PlaybackController binding and expose it through
            // a different interface; the cast throws if the bound object does not implement it.
            15 -> (module as ScopedBinder).get(TypeKeys.of(PlaybackController::class.java)) as PlaybackControls
            14 -> (module as ScopedBinder).get(TypeKeys.of(PlaybackController::class.java)) as MetadataSource
            // Unwraps one level of a Throwable; the result is null when there is no cause.
            9 -> (module as Throwable).cause
            21 -> {
                val b = module as ScopedBinder
                // The store comes from the TrackingStore binding registered in branch 18.
                TrackingRepository(b.container.resolve(TypeKeys.of(TrackingStore::class.java), b, b.chain) as TrackingStore)
            }
            1 -> {
                if (module != null) throw ClassCastException()
                throw NullPointerException()
            }
            else -> {
                (module as ScopedBinder)
                (module.get(TypeKeys.of(UserRepository::class.java)) as UserSource)
            }
        }
    }
}
