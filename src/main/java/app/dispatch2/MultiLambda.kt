/*
 * Implements a Producer whose invoke() acts as a switch over many unrelated factories and actions,
 * chosen by the index fixed at construction. The branches build network clients, request header
 * values, data stores, dependency bindings, sessions and navigators, or run side effects such as
 * releasing a session or rewriting cache keys in a database. The class keeps no state beyond its
 * two constructor values. Shared state lives in the captured objects, such as the global playback
 * controller in branch 4 and the store map in branch 7. The private execSql helper is used only by
 * the database branch.
 */
package app.dispatch2

import app.media4.DelegatingAdapter
import app.screens.EvgenMeta
import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.provider.Settings
import api.ApiFactory
import auth.AuthInfoSource
import backend.BackendCallFactory
import app.di2.BindingScope
import app.di2.LazyBinding
import app.di2.ScopedBinder
import bound.BoundLambda
import network.ClientInfoProvider
import client.DeviceIdProvider
import network.HeaderInterceptor
import com.music.radio.MainActivity
import com.yandex.music.shared.network.retrofit.BackendFormatErrorTypeToken
import com.yandex.music.shared.utils.assertions.Assertions
import common.ListenerHolder
import controller.ControllerToken
import sync.DefaultHolder
import device.HttpClientProvider
import display.DisplayUtils
import encoding.ByteEncoder
import app.cache.UnknownBuildTypeException
import evgen.EvgenSession
import app.visitor.NetworkError
import features.FeatureService
import functions.Producer
import app.api.FileInfoApi
import flags.FeatureToggle
import holders.ValueHolder
import app.integration.IntegrationComponent
import integration.IntegrationModule
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import logging.Logger
import markers.Marker
import markers.MarkerList
import media.MediaState
import memory.MemoryInfoSource
import network.ClientConfig
import playback.ControllerRef
import playback.PlaybackController
import routing.FragmentNavigator
import sessions.SessionController
import feature.gridstation.StationProviders
import states.PlaceholderState
import app.storage2.StorageLambda
import text.HeaderValues
import threads.ThreadChecks
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import types.TypeKeys
import tracks.TrackSource
import tracks.TrackStore
import urls.UrlCleaner

/**
 * Runs one of several closures picked by index. Each branch casts captured to the type it expects,
 * so a mismatched pairing throws ClassCastException. Any index other than 0 to 28 treats captured
 * as a Job and cancels it.
 */
class MultiLambda(val index: Int, val captured: Any?) : Producer {
    /**
     * The when expression returns each branch's value directly. Branches that only perform an
     * action return Unit, and branches 17 and 18 return null.
     */
    override fun invoke(): Any? = when (index) {
        // Reads service.value and discards it before creating the API client. The FileInfoApi
        // proxy is then built from the factory with a fresh ClientConfig.
        0 -> (captured as TrackUrlResolver).run {
            service.value
            ApiFactory.create(factory, ClientConfig(), ObjectProvider(0))
                .client.create(FileInfoApi::class.java)
        }
        // Calls the captured zero-argument function and discards its result, so callers always get
        // Unit.
        1 -> {
            (captured as () -> Any?).invoke()
            Unit
        }
        2 -> {
            // A new random UUID is drawn on every call, so each invocation yields a session with a
            // distinct id.
            val id = UUID.randomUUID().toString()
            EvgenSession(captured as EvgenMeta, id)
        }
        // Returns the captured exception when one is present. When captured is null, it returns a
        // new IOException carrying the fixed message.
        3 -> (captured as IOException?) ?: IOException("parse error")
        4 -> {
            // Returns one ControllerRef per context, compared by identity. The global
            // PlaybackController is created lazily from the application context on first use. The
            // thread check runs before the shared router list is touched.
            val context = (captured as ControllerToken).context
            ControllerRef.checkThread()
            if (ControllerRef.global == null) {
                ControllerRef.global = PlaybackController(context.applicationContext)
            }
            val routers = ControllerRef.global!!.routers
            var size = routers.size
            var registered: ControllerRef? = null
            // Walks the list from the end, so removeAt only shifts entries that have already been
            // visited. With three routers, indexes 2, 1 and 0 are checked in that order.
            while (--size >= 0) {
                val router = routers[size].get()
                if (router == null) {
                    // drop references to collected instances
                    routers.removeAt(size)
                } else if (router.context === context) {
                    registered = router
                    break
                }
            }
            // When no live router matches, a new one is created and registered only through a
            // WeakReference. The list therefore does not keep it alive.
            registered ?: ControllerRef(context).also { routers.add(WeakReference(it)) }
        }
        5 -> {
            (captured as (String) -> Any?).invoke("")
            Unit
        }
        // Normalises the wrapped error to an IOException. An IOException is returned itself with a
        // refreshed stack trace. A GeneralSecurityException is wrapped silently. Any other
        // throwable is logged at level 7 and then wrapped.
        6 -> (captured as NetworkError).error.let {
            when (it) {
                is IOException -> it.fillInStackTrace() as IOException
                !is GeneralSecurityException -> {
                    Logger.log(7, "awaitResult", "unexpected not network error", it)
                    IOException(it)
                }
                else -> IOException(it)
            }
        }
        7 -> {
            // Precondition: storages.value must be a storage.StorageProvider, or the cast throws.
            // The key combines a fixed directory and file name with the platform path separator.
            val registry = (captured as StationProviders).storages.value as storage.StorageProvider
            val key = "global${File.separator}settings_storage"
            val stores = registry.stores
            var store = stores[key]
            if (store == null) {
                // On corruption, the file is replaced with the value produced by StorageLambda.
                // The file location is resolved lazily through BoundLambda when the store first
                // needs it.
                val corruptionHandler = ReplaceFileCorruptionHandler(StorageLambda(key, 0) as (androidx.datastore.core.CorruptionException) -> Preferences)
                val produceFile = BoundLambda(registry, 8, key)
                val migrations = emptyList<DataMigration<Preferences>>()
                val dispatcher = Dispatchers.IO
                val job = SupervisorJob()
                // The store runs its I/O on Dispatchers.IO under a SupervisorJob, so a failed
                // child coroutine does not cancel the store's scope.
                val scope = CoroutineScope(dispatcher + job)
                val created = PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) { produceFile() as File }
                // another thread may have registered the store in the meantime
                store = stores.putIfAbsent(key, created) ?: created
            }
            // Whichever instance ended up in the map is returned, so every caller shares the same
            // store for this key.
            store as androidx.datastore.core.DataStore<Preferences>
        }
        // Builds a semicolon-separated client description from the OS version, manufacturer,
        // model, display size and density. Build strings pass through HeaderValues.escape.
        8 -> StringBuilder(128).apply {
            val interceptor = captured as HeaderInterceptor
            val networkCache = interceptor.clientInfo.getOperatorInfo()
            val context = interceptor.context

            append("os=Android; os_version=${HeaderValues.escape(Build.VERSION.RELEASE)}; ")
            append("manufacturer=${HeaderValues.escape(Build.MANUFACTURER)}; ")
            append("model=${HeaderValues.escape(Build.MODEL)}; ")
            append("clid=0; uuid=0; ")
            // A fixed English locale keeps the decimal point stable, so a size of 6.55 is
            // formatted as 6.6 rather than 6,6.
            append("display_size=${DecimalFormat("0.0", DecimalFormatSymbols.getInstance(
                Locale.ENGLISH)).format(DisplayUtils.displaySize(context))}; ")
            append("dpi=${DisplayUtils.metrics(context).densityDpi}")

            // Carrier codes are appended only when present, each with its own leading separator.
            // The string therefore never ends with a dangling semicolon.
            networkCache.mcc?.let { mcc -> append("; mcc=$mcc") }
            networkCache.mnc?.let { mnc -> append("; mnc=$mnc") }

        }.toString()
        // Precondition: the source's provider must be a DeviceIdProvider.
        9 -> ((captured as AuthInfoSource).provider as DeviceIdProvider).provide()
        10 -> ((captured as ListenerHolder).state as MediaState).current
        11 -> ScopedBinder(captured as BindingScope, null)
        // Precondition: binder must already be set, or the non-null assertion throws before
        // factory runs.
        12 -> (captured as LazyBinding).run {
            factory(binder!!)
        }
        // Returns the first item that is a Marker, or null when the list has none.
        13 -> (captured as MarkerList).items.filterIsInstance<Marker>().firstOrNull()
        14 -> {
            val controller = captured as SessionController
            // Must run on the main thread. The session is released before the field is cleared,
            // and a second call with no session does nothing.
            ThreadChecks.assertMainThread()
            if (controller.session != null) {
                controller.release()
                controller.session = null
            }
            Unit
        }
        // The holder is only type-checked. The adapter is always built with two null arguments.
        15 -> (captured as DefaultHolder).let { DelegatingAdapter(null, null) }
        // Returns the response-body converter for the backend error type, requested with no
        // annotations.
        16 -> (captured as BackendCallFactory).client.responseBodyConverter<Any>(
            BackendFormatErrorTypeToken().type,
            emptyArray<Annotation>()
        )
        // Reads the config value and discards it, then returns null. Branch 18 does the same for a
        // TrackStore.
        17 -> {
            (captured as TrackSource).config.value
            null
        }
        18 -> {
            (captured as TrackStore).config.value
            null
        }
        19 -> {
            val db = captured as SQLiteDatabase

            // read instance uid from ExoPlayerVersions table
            val uids = db.rawQuery("SELECT instance_uid FROM ExoPlayerVersions WHERE feature = 1", arrayOf()).use {
                val list = ArrayList<String?>()
                it.moveToFirst()
                while (!it.isAfterLast) {
                    list.add(it.getString(0))
                    it.moveToNext()
                }
                list
            }
            // Exactly one matching row is required. With zero or two rows, the count is logged and
            // nothing is changed.
            val uid = uids.singleOrNull()
            if (uid == null) {
                Logger.log(7, "SimpleCacheStorageMigration", "cannot read uid from database (${uids.size})", null)
            } else {
                // read migration data from ExoPlayerCacheIndex table
                val cacheIndex = "ExoPlayerCacheIndex$uid"
                val content = db.rawQuery("SELECT id, key FROM $cacheIndex", arrayOf()).use {
                    val list = ArrayList<Pair<Long, String?>>()
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val id = it.getLong(/* columnIndex = */ 0)
                        val key = it.getString(/* columnIndex = */ 1)
                        list.add(id to key)
                        it.moveToNext()
                    }
                    list
                }
                // toMap keeps the last pair if an id repeats.
                val extractedKeys = content.toMap()

                // rebuild each key as a cleaned url, null when it does not parse
                val convertedKeys = extractedKeys.mapValues { (_, key) ->
                    val url: HttpUrl? = try {
                        key!!.toHttpUrl()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    if (url == null) {
                        null
                    } else {
                        val builder = url.newBuilder()
                        UrlCleaner.clean(builder, url)
                        builder.build().toString()
                    }
                }

                // write migration data back to ExoPlayerCacheIndex table
                convertedKeys.filterValues { it != null }.toList()
                    .forEach { (id, key) ->
                        execSql(db, "UPDATE $cacheIndex SET key = ? WHERE id = ?", arrayOf(key, id))
                    }
            }
            Unit
        }
        20 -> IntegrationModule(captured as IntegrationComponent)
        21 -> {
            // Looks up FeatureService in the captured binder by its type key. The cast fails if
            // the binding holds another type.
            val key = TypeKeys.of(FeatureService::class.java)
            (captured as ScopedBinder).resolve<Any?>(key) as FeatureService
        }
        // Builds exactly the same header value as branch 8 from the captured interceptor.
        22 -> StringBuilder(128).apply {
            val interceptor = captured as HeaderInterceptor
            val networkCache = interceptor.clientInfo.getOperatorInfo()
            val context = interceptor.context

            append("os=Android; os_version=${HeaderValues.escape(Build.VERSION.RELEASE)}; ")
            append("manufacturer=${HeaderValues.escape(Build.MANUFACTURER)}; ")
            append("model=${HeaderValues.escape(Build.MODEL)}; ")
            append("clid=0; uuid=0; ")
            append("display_size=${DecimalFormat("0.0", DecimalFormatSymbols.getInstance(
                Locale.ENGLISH)).format(DisplayUtils.displaySize(context))}; ")
            append("dpi=${DisplayUtils.metrics(context).densityDpi}")

            networkCache.mcc?.let { mcc -> append("; mcc=$mcc") }
            networkCache.mnc?.let { mnc -> append("; mnc=$mnc") }

        }.toString()
        23 -> (captured as ClientInfoProvider).run {
            // Reads the platform's per-device android_id setting, then encodes its UTF-8 bytes
            // with ByteEncoder.
            val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
            try {
                ByteEncoder.encode(androidId.toByteArray(Charset.forName("UTF-8")))
            } catch (uee: UnsupportedEncodingException) {
                throw IllegalStateException(uee)
            }
        }
        24 -> (captured as HttpClientProvider).run {
            // Uses a 15-second connect timeout and 20-second read and write timeouts. A dispatcher
            // runs on a new cached thread pool for each built client, and the provider's header
            // interceptor must be a HeaderInterceptor.
            OkHttpClient.Builder().apply {
                    connectTimeout(15L, TimeUnit.SECONDS)
                    readTimeout(20L, TimeUnit.SECONDS)
                    writeTimeout(20L, TimeUnit.SECONDS)
                    dispatcher(Dispatcher(Executors.newCachedThreadPool()))
                    addInterceptor(headerInterceptor as HeaderInterceptor)
                }.build()
        }
        25 -> {
            (captured as ValueHolder).value
            PlaceholderState()
        }
        26 -> {
            // Only the cast can fail. Otherwise, the branch always yields true.
            captured as FeatureToggle
            true
        }
        27 -> (captured as MemoryInfoSource).run {
            // Works out total memory in kB. A missing ActivityManager, a reading of 1024 kB or
            // less, or any exception all yield 0, which later counts as unknown.
            val memoryInfo = ActivityManager.MemoryInfo()
            val sizeKb = try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (activityManager == null) {
                    Assertions.throwOrSkip("SysUtils", UnknownBuildTypeException("Can't get ActivityManager"))
                    0L
                } else {
                    activityManager.getMemoryInfo(memoryInfo)
                    val size = memoryInfo.totalMem / 1024
                    if (size <= 1024L) {
                        Logger.log(5, "SysUtils", "Invalid ActivityManager.getMemoryInfo total size in kB: $size", null)
                        0L
                    } else {
                        size
                    }
                }
            } catch (e: Exception) {
                Assertions.throwOrSkip("SysUtils", UnknownBuildTypeException("Cannot get total physical size from ActivityManager.getMemoryInfo", e))
                0L
            }
            // unknown or large total memory gets 512, small devices 256
            if (sizeKb <= 0L || (if (Build.VERSION.SDK_INT >= 26) sizeKb / 1024 > 1024L else sizeKb / 1024 > 512L)) {
                512
            } else {
                256
            }
        }
        // Reads the navigator factory and its settings without using either, then builds a
        // FragmentNavigator over the activity's support fragment manager.
        28 -> (captured as MainActivity).run {
            val factory = navigatorFactory.value
            val fragmentManager = supportFragmentManager
            factory.settings
            FragmentNavigator(fragmentManager)
        }
        else -> {
            (captured as Job).cancel(null)
            Unit
        }
    }

    /**
     * Passes the values as bind arguments, so cleaned URLs are never spliced into the SQL text.
     */
    private fun execSql(db: SQLiteDatabase, sql: String, args: Array<Any?>) {
        db.execSQL(sql, args)
    }
}
