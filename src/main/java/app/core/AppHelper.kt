/*
 * Wraps one untyped delegate and serves many unrelated callback and adapter interfaces at once:
 * cache forwarding, HTTP futures, app set ID fallback, key mapping, string lookup, media session
 * messages, fragment results, crash settings files and selection handles. Each constructor fixes
 * kind and delegate. Each method casts delegate to the one type it needs, so an instance works
 * only for the methods that match how it was built, and any other call fails the cast. delegate is
 * mutable: setValue replaces it with a TrackingData, and the audio constructor fills it in after
 * the primary constructor has run. kind is read only by get.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import app.compat.PlatformBackend
import app.fragments.FragmentRegistry
import app.fragments.LaunchedEntry
import app.io.StreamUtils
import app.legacy.LegacyBackend
import app.locks.LockHolder
import app.network.util.EncodingUtils
import app.output.OutputSpec
import app.playback.data.DecoderData
import app.provider.InstanceProvider
import app.selection.SelectionController
import app.selection.setHandleState
import app.settings.SettingsParser
import app.shared.Cache
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import app.source.SourceConfig
import app.state.ConstantState
import app.text.TextSource
import androidx.compose.foundation.text.HandleState
import app.textfield.KeyMapping
import app.textview.ObserverHost
import app.textview.TextViewHelper
import app.tracking2.TrackingData
import app.transport.SchemaStore
import app.animation.Marker
import app.values.ValueSink
import app.values.ValueSource
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.text.input.TextFieldValue
import androidx.emoji2.text.EmojiCompat
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.session.legacy.LegacyParcelableUtil
import androidx.media3.session.legacy.MediaSessionCompat.Token as SessionToken
import appset.AppSetIdClient
import appset.LocalAppSetIdTask
import com.google.firebase.crashlytics.internal.persistence.FileStore
import crashsettings.Settings
import crashsettings.SettingsJsonTransform
import app.network2.AppStorage
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioAttributes as AudioSpec
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.SettableFuture
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import android.content.res.Resources
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import org.json.JSONObject

class AppHelper(
    @JvmField
    val kind: Int,
    @JvmField
    var delegate: Any?
) : ActivityResultCallback<Any?>, KeyMapping, InstanceProvider, ValueSink, ValueSource, Cache, TextSource, Callback,
    Continuation<Any?, Any?> {

    /**
     * Kind 2; the view is held only through the TextViewHelper stored as delegate.
     */
    constructor(textView: TextView) : this(2, TextViewHelper(textView))

    /**
     * Starts with a null delegate and does not read the flag, so every cast fails until setValue
     * stores a TrackingData; after that get works for any kind except 6.
     */
    constructor(kind: Int, asTextSource: Boolean) : this(kind, null)

    /**
     * Kind 21, holding the context's Resources, which getStringRes reads; k and o reach such an
     * instance when it is the delegate of another AppHelper.
     */
    constructor(context: Context) : this(21, context.resources)

    /**
     * Kind 28; only the source function is kept as delegate, and the other three arguments are not
     * stored.
     */
    constructor(
        context: Context,
        accountStore: AppStorage,
        source: () -> Any?,
        passportEnvironmentProvider: () -> Any?
    ) : this(28, source)

    /**
     * Kind 26; the delegate is the settings cache File that readCachedSettings opens, so the file
     * need not exist yet.
     */
    constructor(sink: FileStore) : this(26, sink.getCommonFile("com.crashlytics.settings.json"))

    /**
     * Kind 14: copies content type, flags and usage from the ExoPlayer attributes into a platform
     * AudioAttributes, which becomes the delegate once built.
     */
    constructor(spec: AudioSpec) : this(14, null) {
        val builder = AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
            .setUsage(spec.usage)
        val sdkInt = Util.SDK_INT
        // Util.SDK_INT gates setters that the platform builder lacks on older releases; on SDK 30
        // the capture policy is copied but spatialization behavior is not.
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(spec.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(spec.spatializationBehavior)
        }
        delegate = builder.build()
    }

    // The delegate is chosen by kind: 11 picks a backend by platform level, 17 a set, 20 a lock object, else a text buffer.
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // The split is at SDK 28, so an SDK 27 device gets LegacyBackend; every kind other
            // than 11, 17 and 20 gets a StringBuilder with initial capacity 100, which
            // appendMessage writes to.
            11 -> if (Build.VERSION.SDK_INT >= 28) PlatformBackend(4) else LegacyBackend()
            17 -> HashSet<Any>()
            20 -> Any()
            else -> StringBuilder(100)
        }
    )

    /**
     * Forwards unchanged; like the other forwarding cache methods, it needs a Cache delegate.
     */
    override fun addMetaDataEntry(key: String, mutations: ContentMetadataMutations) {
        (delegate as Cache).addMetaDataEntry(key, mutations)
    }

    /**
     * The cast runs before the assignment, so a value that is not TrackingData throws
     * ClassCastException and the old delegate stays in place.
     */
    override fun setValue(value: Any) {
        delegate = value as TrackingData
    }

    /**
     * A null span, returned when the range cannot be locked now, is passed straight back to the
     * caller.
     */
    override fun tryStartReadWrite(position: Long, length: Long, key: String): CacheSpan? {
        val cache = delegate as Cache
        val span = cache.tryStartReadWrite(position, length, key) ?: return null
        // An uncached span is a hole that the underlying cache has locked for writing; releasing
        // it at once means callers of this wrapper never hold that lock.
        if (!span.isCached) cache.releaseHoleSpan(span)
        return span
    }

    /**
     * Holes are already released inside both start methods, so callers have nothing left to
     * release and this does nothing.
     */
    override fun releaseHoleSpan(holeSpan: CacheSpan) {}

    override fun commitFile(file: File, length: Long) {
        throw NotImplementedError("An operation is not implemented.")
    }

    override fun removeResource(key: String) {
        throw NotImplementedError("An operation is not implemented.")
    }

    override fun getContentMetadata(key: String): ContentMetadata = (delegate as Cache).getContentMetadata(key)

    /**
     * Kind 6 expects a LockHolder whose value is a Context and builds a SchemaStore for the
     * datatransport events name at SchemaStore.schemaVersion; every other kind reads a
     * TrackingData delegate, as stored by setValue, into a DecoderData.
     */
    override fun get(): Any {
        return when (kind) {
            6 -> {
                val context = (delegate as LockHolder).value as Context
                val intValue = SchemaStore.schemaVersion
                SchemaStore(context, "com.google.android.datatransport.events", intValue)
            }
            else -> {
                val tracking = delegate as TrackingData
                DecoderData(tracking.primary(), tracking.secondary())
            }
        }
    }

    override fun startFile(position: Long, length: Long, key: String): File {
        throw NotImplementedError("An operation is not implemented.")
    }

    /**
     * Completes the pending future with the response; onFailure completes it with the IO error
     * instead.
     */
    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        (delegate as SettableFuture<Any?>).set(response)
    }

    /**
     * Only a task that has neither succeeded nor been canceled is examined. Statuses 43001–43003 and 17 hand
     * off to a FutureListener on the fallback context's executor. Statuses 43000 and 15 become
     * failed tasks with a readable message. Any other status or exception returns the task
     * unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        // The cast runs first, so even a successful or canceled task needs an AppSetIdClient
        // delegate.
        val client = delegate as AppSetIdClient
        if (!(task.isSuccessful || task.isCanceled)) {
            val exception: Exception? = task.exception
            if (exception is ApiException) {
                val statusCode = exception.status.statusCode
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    val context = client.fallbackClient
                    // The returned task is tied to this source, which only the LocalAppSetIdTask
                    // runnable receives; this method never completes it itself.
                    val source = TaskCompletionSource<Any?>()
                    val listener = LocalAppSetIdTask(context, 8, source)
                    val executorService = context.executor
                    executorService.execute(listener)
                    return source.task
                } else if (statusCode == 43000) {
                    return Tasks.forException<Any?>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                } else if (statusCode == 15) {
                    return Tasks.forException<Any?>(Exception("The operation to get app set ID timed out. Please try again later."))
                }
            }
        }
        // Also reached by a failed task whose exception is not an ApiException or is null, so the
        // caller sees the original failure.
        return task
    }

    /**
     * Works like tryStartReadWrite, but the cache call has no null result, so a span is always
     * returned, with any hole already released.
     */
    override fun startReadWrite(position: Long, length: Long, key: String): CacheSpan {
        val cache = delegate as Cache
        val span = cache.startReadWrite(position, length, key)
        if (!span.isCached) cache.releaseHoleSpan(span)
        return span
    }

    /**
     * Two-level lookup: delegate is another AppHelper, and that helper's delegate must be
     * Resources, as set by the Context constructor.
     */
    override fun k(): String = (delegate as AppHelper).getStringRes(2131820828)

    /**
     * Modifier groups are checked in the order Shift+Ctrl, Ctrl, Shift, Alt, so Ctrl+Shift never
     * reaches the Ctrl-only table. A key with no match leaves result at 0 and goes to the delegate
     * KeyMapping, so 0 can never be a command here.
     */
    override fun map(event: KeyEvent): Int {
        var result = 0

        // For example, Ctrl+Shift+Left gives 35 while Ctrl+Left alone gives 4; Ctrl+Alt+Backspace
        // gives 22 because the Alt table is never consulted while Ctrl is down.
        if (event.isShiftPressed && event.isCtrlPressed) {
            // Key(...) turns the Android key code into a Compose Key so it can be compared with
            // the Key constants.
            val keyCode = Key(event.keyCode)
            when {
                keyCode == Key.DirectionLeft -> result = 35
                keyCode == Key.DirectionRight -> result = 36
                keyCode == Key.DirectionUp -> result = 38
                keyCode == Key.DirectionDown -> result = 37
            }
        } else if (event.isCtrlPressed) {
            val keyCode = Key(event.keyCode)
            when {
                keyCode == Key.DirectionLeft -> result = 4
                keyCode == Key.DirectionRight -> result = 3
                keyCode == Key.DirectionUp -> result = 6
                keyCode == Key.DirectionDown -> result = 5
                keyCode == Key.H -> result = 20
                keyCode == Key.Delete -> result = 23
                keyCode == Key.Backspace -> result = 22
                keyCode == Key.Backslash -> result = 43
            }
        } else if (event.isShiftPressed) {
            // Shift+Left has no entry here, so result stays 0 and the delegate decides.
            val keyCode = Key(event.keyCode)
            when {
                keyCode == Key.MoveHome -> result = 41
                keyCode == Key.MoveEnd -> result = 42
            }
        } else if (event.isAltPressed) {
            val keyCode = Key(event.keyCode)
            when {
                keyCode == Key.Backspace -> result = 24
                keyCode == Key.Delete -> result = 25
            }
        }

        // Whatever the delegate KeyMapping returns is passed on without checking.
        if (result == 0) {
            return (delegate as KeyMapping).map(event)
        }
        return result
    }

    /**
     * Guava's SettableFuture then makes get throw ExecutionException with this IOException as its
     * cause; only the first of set or setException takes effect.
     */
    override fun onFailure(call: Call, iOException: IOException) {
        (delegate as SettableFuture<*>).setException(iOException)
    }

    /**
     * Same two-level lookup as k, with a different string id.
     */
    override fun o(): String = (delegate as AppHelper).getStringRes(2131820826)

    fun getPermissionFuture(): State<Boolean> {
        val loader = EmojiCompat.get()

        // 1 is EmojiCompat.LOAD_STATE_SUCCEEDED, so an already loaded font gives a fixed true
        // state; in any other state the returned state starts false, and an ObserverHost holding
        // it and this helper is registered as the init callback.
        if (loader.getLoadState() == 1) {
            return ConstantState(true)
        } else {
            val state = mutableStateOf(false, structuralEqualityPolicy())
            loader.registerInitCallback(ObserverHost(state, this))
            return state
        }
    }

    /**
     * Delegate must be Resources; an unknown id throws Resources.NotFoundException.
     */
    fun getStringRes(resId: Int): String {
        return (delegate as Resources).getString(resId)
    }

    /**
     * Needs the StringBuilder from the kind-only constructor; for example, appendMessage("a") then
     * appendMessage("b") leaves the text "a\nb\n".
     */
    fun appendMessage(message: String) {
        (delegate as StringBuilder).append(message).append('\n')
    }

    /** [appendMessage] under the name the HTTP logging interceptor uses. */
    fun appendLine(line: String) = appendMessage(line)

    /** The text buffer of the kind-only constructor. */
    val builder: Any? get() = delegate

    @Throws(RemoteException::class)
    fun connect(token: SessionToken, rootHints: Bundle?) {
        // A null rootHints becomes a fresh Bundle; a caller's Bundle is used directly, so the
        // putInt below modifies it.
        var hints = rootHints
        if (hints == null) {
            hints = Bundle()
        }
        hints.putInt("extra_service_version", 2)
        val data = Bundle()
        data.putString("data_media_item_id", "androidx.media3.session.MediaLibraryService")
        // The media3 token is converted to the support-library MediaSessionCompat.Token before it
        // goes into the Bundle.
        data.putParcelable(
            "data_media_session_token",
            LegacyParcelableUtil.convert(token, MediaSessionCompat.Token.CREATOR)
        )
        data.putBundle("data_root_hints", hints)
        // Sent as message 1 through sendMessage, which also sets arg1 to 2.
        sendMessage(1, data)
    }

    override fun t(value: Format): String {
        val sb = StringBuilder()
        // A Format with height 720 gives "720p"; the height is used as is, so Format.NO_VALUE
        // gives "-1p".
        sb.append(value.height)
        sb.append('p')
        return sb.toString()
    }

    fun release() {}

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        val registry = delegate as FragmentRegistry

        // pollLast removes the newest launched entry, so results are matched last-in first-out,
        // and the entry is consumed even when its fragment is no longer found.
        val entry = registry.launched.pollLast() as LaunchedEntry?
        if (entry == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = entry.who
        val fragment = registry.store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        val resultCode = result.resultCode
        // The request code comes from the stored entry, not from the ActivityResult, which carries
        // only the result code and data.
        fragment.onActivityResult(entry.requestCode, resultCode, result.data)
    }

    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing; version 3 uses
        // SettingsParser(0), and any other version is logged and uses SettingsParser(null).
        val version = json.getInt("settings_version")
        val parser: SettingsJsonTransform = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            SettingsParser(null)
        } else {
            SettingsParser(0)
        }
        // Delegate must be EncodingUtils here, so the instance that parses is a different one from
        // the File instance that reads the cache.
        return parser.parseSettings(delegate as EncodingUtils, json)
    }

    fun readCachedSettings(): JSONObject? {
        // 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages are logged only when that level
        // is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                // The finally block still runs on this early return.
                return null
            }
            fileInputStream = FileInputStream(file)
            val content = StreamUtils.readToString(fileInputStream)
            settings = JSONObject(content)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Delegate must be a Messenger; Messenger.send throws RemoteException when the receiving side
     * is gone.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?) {
        // Message.obtain takes a pooled Message; every message carries arg1 = 2, and a null bundle
        // leaves its data unset.
        val obtain = Message.obtain()
        obtain.what = what
        obtain.arg1 = 2
        if (bundle != null) {
            obtain.data = bundle
        }
        (delegate as Messenger).send(obtain)
    }

    fun updateSelection(value: TextFieldValue, position: Offset, isStart: Boolean, adjustment: SelectionAdjustment) {
        // A collapsed result, where start equals end, shows the cursor handle; any non-empty range
        // shows the selection handles.
        val state = if (SelectionController.updateSelection(
                delegate as TextFieldSelectionManager, value, position, isStart, false, adjustment, false
            ).collapsed
        ) HandleState.Cursor else HandleState.Selection
        (delegate as TextFieldSelectionManager).setHandleState(state)
    }

    companion object {
        @JvmStatic
        fun create(config: SourceConfig): OutputSpec {
            Marker(26)
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }
}
