/*
 * Implements a one-argument function whose behaviour is fixed by the integer kind given at
 * construction. The primary and secondary values carry what that behaviour needs, and p1 carries
 * the input of each call. The branches fill analytics JSON with network timings and response
 * codes, report station plays, build Compose drawing and list content, pick retry strategies for
 * fetch errors, and register dependency bindings. Others set up an HTTP client cache, open the
 * per-user main database and close an audio effect session. The function object holds no state of
 * its own between calls, though several branches change the objects they are handed. Each kind
 * must be paired with the argument and constructor types its branch casts to, or the call fails
 * with a ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import app.analytics.EventReporter
import app.audio.PlayerHolder
import app.cache.CacheTimeout
import app.player5.ConfigFlag
import app.config.PlayerControlProvider
import app.convert.ConverterHolder
import database3.DatabaseProvider
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.logging.Logger
import app.marquee.IndicatorDrawAction
import app.mirror.CacheMirrorFactory
import app.mirror.CacheMirrorObserver
import app.modules.ModuleHolder
import app.network.NetworkInterceptor
import app.network.ReportingEventListener
import app.playback.AudioServiceChecks
import app.playback.PlayerHolder2
import app.playback5.CacheLayout
import player.PlayerControl
import app.player5.AppBindingsModule
import app.player5.AppBindingsModuleFactory
import app.players.PlayerRegistry
import app.radio.OkHttpHolder
import app.radio.cache.CacheHolder
import types.TypeKeys
import app.session.MainMigrations
import app.session.SessionFactory
import app.stations.search.StationsViewModel
import app.stations.state.StationUiDataHolder
import app.stations.ui.StationItemContent
import app.stations.ui.StationListSingletons
import crashlytics.CrashlyticsConfig
import app.storage.StorageExecutors
import crashlytics.CrashlyticsKeys
import app.track.backoff.BackoffFunction
import app.track.fetch.BackoffDelay
import app.track.fetch.ErrorBase
import app.track.fetch.FailureRetryStrategy
import app.track.fetch.IllegalStateWrapper
import app.track.fetch.InvalidContainerException
import app.track.fetch.InvalidContainerException2
import app.track.fetch.IoException
import app.track.fetch.LimitedRetryStrategy
import app.track.fetch.ModeRetryStrategy
import app.track.fetch.NetworkNotAllowedException
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.ResponseBadException
import app.track.fetch.ResponseCodeException
import app.track.fetch.ResponseCodeException2
import app.track.fetch.RetryMode
import app.track.fetch.SocketTimeoutException2
import app.track.fetch.StorageUnavailableException
import app.track.fetch.UnknownNetworkException
import app.track.fetch.UnknownStorageException
import app.di2.DiContainer
import app.widget.DatabaseScopeInitializer
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.gson.JsonObject
import com.yandex.music.databases.main.MainDatabase
import app.di2.BindingBuilder
import player.Player2Control
import pulse.cpu.UserSessionStore
import station.ui.StationUiData
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Merged lambda bodies, selected by [kind]. */
class DispatchLambda(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
) : (Any?) -> Any? {

    /**
     * Picks one of sixteen branches: kinds 0 to 14, plus a fallback that takes every other value,
     * negative ones included. Side-effect branches return Unit. Kinds 5, 7, 10, 12 and 14 return
     * the value they build, and kind 3 returns whatever onDrawWithContent yields.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Copies the seven timing and size fields of the EventContext into the JSON. It then
            // writes the ChunkState's length as "convertingTime" and its index as "retryCount".
            0 -> {
                val json = p1 as JsonObject
                val eventContext = primary as EventContext
                json.addProperty("responseSize", eventContext.responseSize)
                json.addProperty("time", eventContext.time)
                json.addProperty("connectingTime", eventContext.connectingTime)
                json.addProperty("requestResponseStartHeadersTime", eventContext.requestResponseStartHeadersTime)
                json.addProperty("requestResponseTime", eventContext.requestResponseTime)
                json.addProperty("headersReceivingTime", eventContext.headersReceivingTime)
                json.addProperty("bodyReceivingTime", eventContext.bodyReceivingTime)
                val chunkState = secondary as ChunkState
                json.addProperty("convertingTime", chunkState.length)
                json.addProperty("retryCount", chunkState.index)
                Unit
            }
            // Buckets the request's startOffset into "codeType". Values 200–299 give "2xx",
            // 400–499 give "4xx", 500–599 give "5xx", and anything else gives "OTHER". For
            // example, 304 and 150 both give "OTHER", while 503 gives "5xx".
            1 -> {
                val json = p1 as JsonObject
                val request = primary as Request
                json.addProperty("code", request.startOffset)
                val code = request.startOffset
                json.addProperty("codeType", if (200 <= code) {
                    if (code < 300) "2xx" else if (400 <= code) {
                        if (code < 500) "4xx" else if (500 <= code) if (code < 600) "5xx" else "OTHER" else "OTHER"
                    } else "OTHER"
                } else "OTHER")
                json.addProperty("requestId", request.url)
                json.addProperty("retryCount", request.endOffset)
                Unit
            }
            // Reports a station play only when the station is found in the current list. If
            // settings does not hold a StationUiDataHolder, or no item shares the station's model
            // id, position stays null and nothing is sent.
            2 -> {
                val playbackActionId = p1 as String
                val viewModel = primary as StationsViewModel
                val state = viewModel.settings.value as? StationUiDataHolder
                val station = secondary as StationUiData
                val position = state?.items
                    ?.indexOfFirst { (it as StationUiData).model.id == station.model.id }
                    ?.takeIf { it != -1 }
                // Positions are reported 1-based, so the first item in the list (index 0) is sent
                // as "1".
                if (position != null) {
                    val length = (viewModel.searchTextFlow.value as CharSequence).length
                    val searchTracker = viewModel.searchTracker
                    // An empty search text sends "Screen.Started" for the main screen, with the
                    // position in object_pos_y. Any typed text sends
                    // "Search.SearchResultItem.Started" with the position in object_pos and
                    // object_pos_y fixed at "1".
                    if (length == 0) {
                        val analyticsSession = searchTracker.analyticsSession()
                        val objectId = station.model.id
                        val hash = analyticsSession.page.hash
                        val objectPosY = position + 1
                        val reporter = analyticsSession.reporter
                        val params = LinkedHashMap<String, Any>()
                        params["hash"] = hash
                        params["page_id"] = "main_screen"
                        params["skeleton_id"] = ""
                        params["main_object_type"] = "non_applicable"
                        params["main_object_id"] = ""
                        params["tab_id"] = ""
                        params["tab_pos"] = 0.toString()
                        params["is_tab_selected_by_default"] = false.toString()
                        params["entity_type"] = "fm_radio"
                        params["entity_id"] = "fm_radio"
                        params["entity_pos_x"] = 1.toString()
                        params["entity_pos_y"] = 1.toString()
                        params["object_type"] = "fm_radio"
                        params["object_id"] = objectId
                        params["object_pos_x"] = 1.toString()
                        params["object_pos_y"] = objectPosY.toString()
                        params["playback_action_id"] = playbackActionId
                        val meta = HashMap<String, Any>()
                        meta["UINavigation.Properties"] = hashMapOf("version" to 1)
                        meta["UIScreen.LightProperties"] = hashMapOf("version" to 1)
                        meta["Queue.Properties"] = hashMapOf("version" to 1)
                        meta["UITab.Properties"] = hashMapOf("version" to 1)
                        meta["UIEntity.Properties"] = hashMapOf("version" to 1)
                        meta["UIEntity.Position2D"] = hashMapOf("version" to 1)
                        meta["DomainObject.Properties"] = hashMapOf("version" to 1)
                        meta["DomainObject.Position2D"] = hashMapOf("version" to 1)
                        meta["MainDomainObject.Properties"] = hashMapOf("version" to 1)
                        // The meta map lists nine property groups and goes to buildMeta with 3.
                        // The search branch lists eight groups and passes 5.
                        params["_meta"] = EventReporter.buildMeta(3, meta)
                        reporter.report("Screen.Started", params)
                    } else {
                        val analyticsSession = searchTracker.analyticsSession()
                        val objectId = station.model.id
                        // The search event alone carries a timestamp, read from the wall clock at
                        // the time the event is reported.
                        val currentTimeMillis = System.currentTimeMillis()
                        val hash = analyticsSession.page.hash
                        val objectPos = position + 1
                        val reporter = analyticsSession.reporter
                        val searchSessionId = analyticsSession.searchSessionId
                        val params = LinkedHashMap<String, Any>()
                        params["filter_type"] = "other"
                        params["filter_pos"] = 0.toString()
                        params["req_id"] = ""
                        params["search_session_id"] = searchSessionId
                        params["event_timestamp"] = currentTimeMillis.toString()
                        params["page_id"] = "search_screen"
                        params["hash"] = hash
                        params["object_pos"] = objectPos.toString()
                        params["object_type"] = "track"
                        params["object_id"] = objectId
                        params["object_pos_x"] = 1.toString()
                        params["object_pos_y"] = 1.toString()
                        params["tab_id"] = ""
                        params["tab_pos"] = 0.toString()
                        params["is_tab_selected_by_default"] = true.toString()
                        params["playback_action_id"] = playbackActionId
                        params["entity_type"] = "search"
                        params["entity_id"] = "search"
                        params["entity_pos_x"] = 1.toString()
                        params["entity_pos_y"] = 1.toString()
                        params["page_type"] = "landing"
                        params["from"] = "search_screen"
                        val meta = HashMap<String, Any>()
                        meta["UINavigation.Properties"] = hashMapOf("version" to 1)
                        meta["UIScreen.LightProperties"] = hashMapOf("version" to 1)
                        meta["Queue.Properties"] = hashMapOf("version" to 1)
                        meta["UIEntity.Properties"] = hashMapOf("version" to 1)
                        meta["UIEntity.Position2D"] = hashMapOf("version" to 1)
                        meta["DomainObject.Properties"] = hashMapOf("version" to 1)
                        meta["DomainObject.Position1D"] = hashMapOf("version" to 1)
                        meta["DomainObject.Position2D"] = hashMapOf("version" to 1)
                        params["_meta"] = EventReporter.buildMeta(5, meta)
                        reporter.report("Search.SearchResultItem.Started", params)
                    }
                }
                Unit
            }
            // Builds two horizontal fades for the content edges. For a width of 400, the first
            // runs transparent to black over x 0–20, and the second runs black to transparent from
            // x 380. Compose resolves the infinite end to the drawing width, so the second fade
            // ends at 400. Clamp holds the end colours beyond each range.
            3 -> {
                val drawScope = p1 as CacheDrawScope
                val firstColor = Color.Transparent
                val secondColor = Color.Black
                val startTransparentGradient = Brush.horizontalGradient(
                    listOf(firstColor, secondColor),
                    0.0f,
                    drawScope.size.width * 0.05f,
                    TileMode.Clamp,
                )
                val endTransparentGradient = Brush.horizontalGradient(
                    listOf(secondColor, firstColor),
                    drawScope.size.width * 0.95f,
                    Float.POSITIVE_INFINITY,
                    TileMode.Clamp,
                )
                val highlight = secondary
                val background = primary
                // The primary and secondary values pass straight through as background and
                // highlight. The gradients are built inside the cache block, so they depend on the
                // current size.
                drawScope.onDrawWithContent(IndicatorDrawAction(background, startTransparentGradient, endTransparentGradient, highlight, 0))
            }
            // Every path in this branch throws. A null p1 gives a NullPointerException with the
            // message "error", and any other value gives a ClassCastException. The casts of
            // primary and secondary run first, so wrong types there throw ClassCastException even
            // when p1 is null.
            4 -> {
                if (p1 == null) {
                    val reporter = (primary as ReportingEventListener).reporter
                    val url = (secondary as okhttp3.Request).url.toString()
                    throw NullPointerException("error")
                }
                throw ClassCastException()
            }
            // Maps each fetch error type to how retrying proceeds. Four types return
            // RetryMode.STOP directly. Five get an uncapped limited strategy with a 10000 ms base
            // delay, and UnknownNetworkException gets the same with 2000 ms. ResponseBadException
            // retries immediately. Storage-unavailable and second response-code errors are handed
            // to the functions held in primary and secondary. Any other ErrorBase subtype throws
            // NoWhenBranchMatchedException.
            5 -> {
                val error = p1 as ErrorBase
                when (error) {
                    is IllegalStateWrapper,
                    is ResponseCodeException,
                    is IoException,
                    is InvalidContainerException,
                    -> RetryMode.STOP
                    is UnknownStorageException,
                    is InvalidContainerException2,
                    is NetworkNotAllowedException,
                    is NotEnoughSpaceException,
                    is SocketTimeoutException2,
                    -> {
                        val backoff = BackoffFunction(11)
                        val delay = BackoffDelay(10000L, backoff)
                        // Passing Long.MAX_VALUE as the limit leaves the attempt count effectively
                        // unbounded. Only the delay object separates these errors from an endless
                        // immediate retry.
                        LimitedRetryStrategy(Long.MAX_VALUE, delay)
                    }
                    is ResponseBadException -> {
                        val mode = RetryMode.IMMEDIATE
                        ModeRetryStrategy(mode)
                    }
                    is StorageUnavailableException -> (primary as (ErrorBase) -> Any?).invoke(error) as FailureRetryStrategy
                    is ResponseCodeException2 -> (secondary as (ErrorBase) -> Any?).invoke(error) as FailureRetryStrategy
                    is UnknownNetworkException -> {
                        val backoff = BackoffFunction(12)
                        val delay = BackoffDelay(2000L, backoff)
                        LimitedRetryStrategy(Long.MAX_VALUE, delay)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Sets the builder's current type key before the ConfigFlag instance goes to its
            // binding builder. The same builder is then passed on to the PlayerControlProvider.
            6 -> {
                val builder = p1 as ModuleBuilder
                builder.currentType = TypeKeys.of(ConfigFlag::class.java)
                val bindingBuilder = builder.bindingBuilder
                bindingBuilder.setInstance(primary as ConfigFlag)
                (secondary as PlayerControlProvider).invoke(builder)
                Unit
            }
            // Resolves ConfigFlag through the binder's scope, passing the binder and its resolving
            // state along. It then wraps that flag with the open-helper factory and executors from
            // the constructor into a ModuleHolder.
            7 -> {
                val scopedBinder = p1 as ScopedBinder
                val spec = TypeKeys.of(ConfigFlag::class.java)
                val configFlag = scopedBinder.scope.resolve<Any?>(spec, scopedBinder, scopedBinder.resolving) as ConfigFlag
                val openHelperFactory = primary as SupportSQLiteOpenHelper.Factory
                val storageExecutors = secondary as StorageExecutors
                ModuleHolder(configFlag, openHelperFactory, storageExecutors)
            }
            // Gives the client a disk cache in the "fm_radio_cache" folder under the app cache
            // directory, capped at CACHE_SIZE bytes. A network interceptor is also added, built
            // from the timeout held by the CacheHolder.
            8 -> {
                val builder = p1 as okhttp3.OkHttpClient.Builder
                val okHttpHolder = primary as OkHttpHolder
                val cacheHolder = secondary as CacheHolder
                val cacheDir = okHttpHolder.context.cacheDir
                val file = File(cacheDir, "fm_radio_cache")
                builder.cache(okhttp3.Cache(file, CACHE_SIZE))
                val timeout = cacheHolder.timeout
                val cacheTimeout = CacheTimeout(timeout)
                builder.addNetworkInterceptor(NetworkInterceptor(2, cacheTimeout))
                Unit
            }
            // Hands the module builder and the DiContainer from secondary to the
            // DatabaseScopeInitializer.
            9 -> {
                val builder = p1 as ModuleBuilder
                val callback = primary as DatabaseScopeInitializer
                callback.invoke(builder, secondary as DiContainer)
                Unit
            }
            // Opens the main database for one user. Context, Crashlytics settings, the open-helper
            // factory and the executors all come from the container's scope, and the
            // UserSessionStore comes from secondary.
            10 -> {
                val userId = p1 as String
                val contextSpec = TypeKeys.of(Context::class.java)
                val checkableState = primary as DiContainer
                // scope!! throws a NullPointerException when the CheckableState has no scope yet.
                // Every lookup below needs a scope holding Context, CrashlyticsConfig, CrashlyticsKeys,
                // the open helper factory, StorageExecutors and CacheMirrorFactory.
                val context = checkableState.scope!!.get<Any?>(contextSpec) as Context
                val configSpec = TypeKeys.of(CrashlyticsConfig::class.java)
                val storageConfig = checkableState.scope!!.get<Any?>(configSpec) as CrashlyticsConfig
                val monitorSpec = TypeKeys.of(CrashlyticsKeys::class.java)
                val storageMonitor = checkableState.scope!!.get<Any?>(monitorSpec) as CrashlyticsKeys
                val openHelperSpec = TypeKeys.of(SupportSQLiteOpenHelper.Factory::class.java)
                val openHelperFactory = checkableState.scope!!.get<Any?>(openHelperSpec) as SupportSQLiteOpenHelper.Factory
                val executorsSpec = TypeKeys.of(StorageExecutors::class.java)
                val storageExecutors = checkableState.scope!!.get<Any?>(executorsSpec) as StorageExecutors
                // User id "0" gives a null database name. Any other id is appended to the prefix,
                // so "42" gives "ymusic.sqlite_42".
                val name = if (userId != "0") "ymusic.sqlite_" + userId else null
                val sessionStore = secondary as UserSessionStore
                val sessionFactory = SessionFactory(sessionStore, userId, storageConfig, storageMonitor, checkableState)
                val databaseBuilder = android.support.v4.media.session.b_2.l(
                    MainDatabase::class.java,
                    context,
                    name,
                    openHelperFactory,
                    storageExecutors,
                    sessionFactory,
                )
                // All fifteen migration steps are registered before build() builds the database. Steps
                // added after the build would not be part of it.
                databaseBuilder.addMigrations(
                    MainMigrations.step1,
                    MainMigrations.step2,
                    MainMigrations.step3,
                    MainMigrations.step4,
                    MainMigrations.step5,
                    MainMigrations.step6,
                    MainMigrations.step7,
                    MainMigrations.step8,
                    MainMigrations.step9,
                    MainMigrations.step10,
                    MainMigrations.step11,
                    MainMigrations.step12,
                    MainMigrations.step13,
                    MainMigrations.step14,
                    MainMigrations.step15,
                )
                // The built database is tied to this user. A mirror object created for the same
                // user id is stored in its cacheMirror field before observers are added.
                val database = databaseBuilder.build() as MainDatabase
                val mirrorSpec = TypeKeys.of(CacheMirrorFactory::class.java)
                val cacheMirror = (checkableState.scope!!.get<Any?>(mirrorSpec) as CacheMirrorFactory).create(userId)
                database.cacheMirror.set(cacheMirror)
                // Gathers the table names of the four mirror tables into a set, so a name shared
                // by several tables is listed once. "tracks_cache_mirror" is added through the
                // same set union, so it is never duplicated either.
                val tables = listOf(
                    cacheMirror.fourthTable,
                    cacheMirror.thirdTable,
                    cacheMirror.secondTable,
                    cacheMirror.firstTable,
                )
                val tableNames = HashSet<String>()
                for (table in tables) {
                    tableNames.addAll(table.tableNames)
                }
                val observedTables = (tableNames + "tracks_cache_mirror").toTypedArray()
                // Registers an observer for all collected tables on the database's invalidation
                // tracker, with the mirror it should act on.
                database.invalidationTracker.addObserver(CacheMirrorObserver(cacheMirror, observedTables))
                database
            }
            // Follows the same steps as kind 6 for AppBindingsModule: the type key is set first,
            // then the instance, and then the AppBindingsModuleFactory receives the builder.
            11 -> {
                val builder = p1 as ModuleBuilder
                builder.currentType = TypeKeys.of(AppBindingsModule::class.java)
                val bindingBuilder = builder.bindingBuilder
                bindingBuilder.setInstance(primary as AppBindingsModule)
                (secondary as AppBindingsModuleFactory).invoke(builder)
                Unit
            }
            // Builds a DatabaseProvider from the Context and the CacheLayout; p1 is ignored.
            12 -> {
                val context = primary as Context
                val playbackSettings = secondary as CacheLayout
                DatabaseProvider(context, playbackSettings)
            }
            // Tears down the audio effect session for a player that is going away. It logs the
            // current session id, broadcasts the standard close-session action with that id and
            // the package name, and then resets the id.
            13 -> {
                val playerHolder = primary as PlayerHolder
                val playerHolder2 = secondary as PlayerHolder2
                val player = p1 as Player2Control
                AudioServiceChecks.verify()
                Logger.log(3, "AudioSessionBroadcaster", "onAudioSessionDisabled " + playerHolder.audioSessionId, null)
                val intent = Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION")
                    .putExtra("android.media.extra.AUDIO_SESSION", playerHolder.audioSessionId)
                    .putExtra("android.media.extra.PACKAGE_NAME", playerHolder.context.packageName)
                playerHolder.context.sendBroadcast(intent)
                // The reset must follow the broadcast. If it came first, the broadcast would carry
                // 0 instead of the session being closed.
                playerHolder.audioSessionId = 0
                // Looks up the player in the registry and detaches its control. A player with no
                // entry is skipped by the safe call.
                val playerRegistry = playerHolder2.playerRegistry.value as PlayerRegistry
                (playerRegistry.players[player] as PlayerControl?)?.detach()
                Unit
            }
            // Converts p1 to a String using the held converter and the reflected Type. A null p1
            // throws a NullPointerException at the !! before the converter runs.
            14 -> {
                val converter = (primary as ConverterHolder).converter
                val type = secondary as Type
                converter.invoke(type, p1!!) as String
            }
            else -> {
                val scope = p1 as LazyListScope
                val keySelector = KeySelector(28)
                val stations = primary as ArrayList<*>
                val size = stations.size
                // Each station's key comes from KeySelector. A null key throws a
                // NullPointerException at the !!, so every station must yield a non-null key.
                // Content types are all null.
                val key = { index: Int -> keySelector(stations[index])!! }
                val contentType = { _: Int -> null }
                val viewModel = secondary as StationsViewModel
                val itemContent = StationItemContent(stations, viewModel, 1)
                val itemLambda: @Composable LazyItemScope.(Int) -> Unit = { index -> itemContent(this, index, currentComposer, 0) }
                val intervals = scope
                // Adds one item per station, in list order, with StationItemContent drawing each
                // index. The footer is added after this call, so it always follows the stations.
                intervals.items(size, key, contentType, itemLambda)
                val footer = StationListSingletons.footer
                val footerType: Any? = null
                val footerBody = footer
                val footerLambda: @Composable LazyItemScope.() -> Unit = { footerBody(this, currentComposer, 0) }
                // The footer has neither key nor content type, and always comes after the last
                // station.
                intervals.item(null, footerType, footerLambda)
                Unit
            }
        }

    /**
     * Holds the size limit passed to okhttp3.Cache in kind 8, which caps the disk space the radio
     * cache folder may use.
     */
    private companion object {
        /** The radio's HTTP cache size (bytes): not given in the code, so a modest 10 MB. */
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
