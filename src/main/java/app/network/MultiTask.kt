/*
 * Packs one of several small jobs into a single no-argument function: kind selects the branch in
 * invoke, and first and second are that branch's two inputs, cast to the types it expects. The
 * branches build network state holders, cache task results, exceptions, DI lookups, file paths and
 * playback commands, or call a supplied function. A kind that does not match its inputs fails with
 * ClassCastException when invoked.
 */
package app.network

import android.net.ConnectivityManager
import android.os.Build
import app.cache.UnknownBuildTypeException
import app.converter.TaskBuilder2
import app.coroutine.OfflineException
import app.crossfade.CrossfadingExoPlayer
import app.crossfade.PlayableHolder
import app.di2.DiContainer
import app.di2.ScopedBinder
import app.di2.TypeSpec
import app.io.ValueProvider
import app.logging.Logger2
import app.network2.CacheRequest
import app.network2.OAuthToken
import app.network2.ConnectivityState
import app.playback.PlaybackSession
import app.playback2.PlaybackCommand
import app.types.TypeUtils
import com.google.gson.Gson
import com.yandex.music.shared.utils.assertions.Assertions
import font.support.TaskBuilder
import font.support.TaskMarkers
import font.support.TaskResult
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Headers
import okhttp3.Response
import storage.StorageProvider
import app.id.TokenHolder
import holders.ValueHolder

internal class MultiTask(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Any? {

    /**
     * Uses kind 11, which falls through to the else branch and builds a PlaybackCommand from the
     * session and the client.
     */
    constructor(session: PlaybackSession, request: CacheRequest, client: ValueProvider) : this(session, 11, client)

    override fun invoke(): Any? {
        return when (kind) {
            0 ->
                if (Build.VERSION.SDK_INT < 26)
                    try {
                        LockedNetworkState(first as ConnectivityManager)
                    } catch (ex: SecurityException) {
                        // A SecurityException on API 31 goes straight to the polling fallback; on
                        // any other level it is first handed to Assertions.throwOrSkip, and the
                        // fallback is reached only if that call returns.
                        if (Build.VERSION.SDK_INT != 31) {
                            Assertions.throwOrSkip("NetworkStateAdapter", UnknownBuildTypeException(
                                "Unexpected security exception in ConnectivityManager.registerNetworkCallback", ex))
                        }
                        Logger2.log(6, "NetworkStateAdapter", "Security exception in ConnectivityManager.registerNetworkCallback, trying legacy way", null)
                        PollingNetworkState(first as ConnectivityManager)
                    }
                else
                    try {
                        ModernNetworkState(first as ConnectivityManager)
                    } catch (ex: SecurityException) {
                        if (Build.VERSION.SDK_INT != 31) {
                            Assertions.throwOrSkip("NetworkStateAdapter", UnknownBuildTypeException(
                                "Unexpected security exception in ConnectivityManager.registerNetworkCallback", ex))
                        }
                        Logger2.log(6, "NetworkStateAdapter", "Security exception in ConnectivityManager.registerNetworkCallback, trying legacy way", null)
                        PollingNetworkState(first as ConnectivityManager)
                    }
            1 -> {
                val request = first as CacheRequest
                val dispatcher = TaskBuilder2(second as Gson, request.diskCache.value)
                val builder = TaskBuilder(dispatcher)
                // The listener is set before request.dispatcher runs, so the dispatcher can still
                // replace it, and TaskResult receives whatever the builder holds afterwards, with
                // TaskMarkers appended last to the task list.
                builder.listener = request.callback::onCacheResult
                request.dispatcher.invoke(builder)
                val tasks = builder.tasks
                tasks.add(TaskMarkers)
                TaskResult(dispatcher, tasks, builder.options, builder.listener)
            }
            2 -> OfflineException(first as String, second as ConnectivityState)
            3 -> {
                val current: OAuthToken? = (first as TokenHolder).tokenStore.token.get() as OAuthToken?
                if (current == null) false else {
                    val info = (second as Response).priorResponse?.request
                    val string: String? = if (info == null) null else (info.headers as Headers).get("Authorization")
                    // Every occurrence of "OAuth " is removed, so a header "OAuth abc" yields
                    // OAuthToken("abc") for the comparison.
                    val sent: OAuthToken? = if (string == null) null else OAuthToken(string.replace("OAuth ", ""))
                    sent != null && sent == current
                }
            }
            4 -> {
                val binder = first as ScopedBinder
                binder.scope.resolve<Any?>(second as TypeSpec, binder, binder.resolving)
            }
            // Throws NullPointerException for a container not yet initialized.
            5 -> (first as DiContainer).get<Any>(second as TypeSpec)
            6 -> {
                val returnType = second as Type
                // A raw Call type has no type argument to read, so it is rejected; for Call<?
                // extends Foo> the result is the upper bound of argument 0 as given by TypeUtils.
                if (returnType !is ParameterizedType) {
                    throw IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>")
                }
                val responseType: Type = TypeUtils.getParameterUpperBound(0, returnType)
                responseType
            }
            7 -> {
                (first as CrossfadingExoPlayer).prepareToPlay(second as PlayableHolder, false)
                Unit
            }
            8 -> {
                val context = (first as StorageProvider).context
                val name = second as String
                // For the name "settings" this gives filesDir/datastore/settings.preferences_pb
                // under the application context.
                val fileName = "$name.preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (first as (Any?) -> Any?).invoke((second as ValueHolder).value)
            }
            10 -> {
                (first as (Any?) -> Any?).invoke(second as String)
                // The function's own result is discarded, so this kind always yields Unit.
                Unit
            }
            else -> {
                val session = first as PlaybackSession
                val playbackState = session.playbackState
                PlaybackCommand(session.source, second as ValueProvider)
            }
        }
    }
}
