/*
 * Packs many unrelated roles into one class: five untyped slots are filled by a constructor and
 * cast back out by the methods of the matching role. The roles are a Media3 session callback, an
 * OkHttp request builder, Compose multi-paragraph intrinsics, a per-paragraph bidi caret helper
 * over an Android Layout, a lazy ViewModel, a trust-manager loader, datatransport event scheduling
 * and a scheduler factory, a coil registry builder, a metadata visitor delegate and a font request
 * description. Calling a method on a holder built for another role fails with ClassCastException
 * or NullPointerException. Only toString and the Int constructor branch on kind. Methods of one
 * role cooperate through shared slots; for example, method, header and tag fill second, third and
 * fifth, which build then reads.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch5

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsicInfo
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.intersect
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.android.LayoutHelper
import androidx.compose.ui.text.android.getLineForOffset
import Ka.X_2
import Ka.Z_2
import Ka.w0_2
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame as Frame
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.collect.UnmodifiableListIterator
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaSessionManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import coil.ComponentRegistry
import coil.fetch.Fetcher
import coil.map.Mapper
import app.analytics.ReporterProvider
import logging.Logger
import app.media.ButtonType
import app.media.CustomCommandHandler
import app.media.CustomCommandTask
import app.media.PlayerHolder
import app.media.SessionConfig
import app.trust.CustomCertificatesProvider
import app.trust.LazyTrustResource
import app.trust.RawResourceCertificatesProvider
import app.trust.createX509TrustManager
import app.trust.lazyCertificateFactory
import animation2.ObservableSet
import app.metadata.MemberVisitor
import app.metadata.NestedMemberVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod
import app.player4.J0_2
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import javax.inject.Provider
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.Bidi
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.X509TrustManager
import kotlin.reflect.KClass

/**
 * Holder with five untyped slots whose meaning depends on [kind].
 */
class PayloadHolder : Ff.a_2<Any?>, Factory<Any?>, ParagraphIntrinsics, Lazy<Any>, MemberVisitor, MediaSession.Callback {
    /**
     * Set by every constructor to name the role the slots hold. Of the methods, only toString
     * reads it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Several roles keep their main cached result or state here: the ViewModel cache, the
     * paragraph intrinsics list, the bidi char buffer, the lock object, the request tags and the
     * coroutine scope.
     */
    @JvmField
    var fifth: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Stores the six arguments exactly as given. schedule and get expect their objects in this
     * first-to-fifth order, and no other constructor stores a TransportContext or Providers.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    companion object {
        /**
         * Maps a rating to the like or remove-like custom command that onSetRating forwards to
         * onCustomCommand.
         */
        @JvmStatic
        fun commandForRating(rating: Rating?, args: Bundle?): SessionCommand? {
            // Only heart ratings map to a command; any other rating, or null, yields null, and
            // onSetRating then answers -6 without reaching the handler.
            if (rating !is HeartRating) {
                return null
            }
            // A heart picks the like action and its absence picks the remove action. The
            // caller's args go into the command unchanged.
            return if (rating.isHeart) SessionCommand(ButtonType.ADD_LIKE.action, args ?: Bundle.EMPTY) else SessionCommand(ButtonType.REMOVE_LIKE.action, args ?: Bundle.EMPTY)
        }

        // Fails when any item has nothing to play, otherwise hands the items back unchanged
        @JvmStatic
        fun resolveMediaItems(items: ImmutableList<*>): ListenableFuture<*> {
            // Every item is checked before answering. An empty list succeeds at once with the same
            // list.
            val iterator: UnmodifiableListIterator<*> = items.listIterator(0)
            while (iterator.hasNext()) {
                if ((iterator.next() as MediaItem).localConfiguration == null) {
                    val error = UnsupportedOperationException()
                    // The failure travels inside the future rather than being thrown, so the
                    // caller sees UnsupportedOperationException only when reading the result.
                    val future: SettableFuture<Any?> = SettableFuture.create()
                    future.setException(error)
                    return future
                }
            }
            return Futures.immediateFuture(items)
        }
    }

    /**
     * Accepts a player command only while the session's player reports it available. 0 is the
     * success code and -6 the not-supported code handed back to Media3.
     */
    override fun onPlayerCommandRequest(session: MediaSession, controller: MediaSession.ControllerInfo, playerCommand: Int): Int {
        val result: Int
        if (session.player.isCommandAvailable(playerCommand)) {
            Logger.log(3, "SessionCallback", "onPlayerCommandRequest success $playerCommand", null)
            result = 0
        } else {
            Logger.log(5, "SessionCallback", "onPlayerCommandRequest not supported $playerCommand", null)
            result = -6
        }
        return result
    }

    // A controller may send the session commands of the session's config.
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult =
        MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailableSessionCommands(((first as PlayerHolder).config as SessionConfig).sessionCommands).build()

    /**
     * Pushes the config's custom button layout to the controller that just connected. An empty
     * layout sends nothing.
     */
    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        Logger.log(3, "SessionCallback", "onPostConnect($controller)", null)
        val layout = ((first as PlayerHolder).config as SessionConfig).customLayout
        if (!(layout as Collection<*>).isEmpty()) {
            session.setCustomLayout(controller, layout)
        }
    }

    /**
     * The media id rides in the command's own extras, so the separate args passed on are empty.
     * The command is then logged, run and reported exactly like any other custom command.
     */
    override fun onSetRating(session: MediaSession, controller: MediaSession.ControllerInfo, mediaId: String, rating: Rating): ListenableFuture<SessionResult> {
        val command = commandForRating(rating, bundleOf("com.yandex.music.session.MEDIA_ID" to mediaId))
        if (command == null) {
            return Futures.immediateFuture(SessionResult(-6))
        }
        val args = Bundle.EMPTY
        return onCustomCommand(session, controller, command, args)
    }

    /**
     * Finishes the delegate first, then stores the collected annotation, wrapped as an
     * AnnotationValue, under this holder's name in the HashMap held by third. single() throws
     * unless exactly one annotation was collected into fifth.
     */
    override fun visitEnd() {
        (second as MemberVisitor).visitEnd()
        val value = AnnotationValue((fifth as ArrayList<*>).single() as AnnotationDescriptor)
        val name = fourth as Name?
        ((third as J0_2).b as HashMap<Any?, Any?>).put(name, value)
    }

    /**
     * Each visit call is forwarded unchanged to the visitor in first, which the kind 11
     * constructor sets to the same delegate as second.
     */
    override fun visitField(name: Name?, owner: ClassId?, entry: Name?) {
        (first as MemberVisitor).visitField(name, owner, entry)
    }

    override fun visitEnumConstant(name: Name?, value: ClassLiteralValue?) {
        (first as MemberVisitor).visitEnumConstant(name, value)
    }

    override fun visitAnnotation(owner: ClassId?, name: Name?): MemberVisitor? {
        return (first as MemberVisitor).visitAnnotation(owner, name)
    }

    override fun visitConstant(name: Name?, value: Any?) {
        (first as MemberVisitor).visitConstant(name, value)
    }

    /**
     * Turns a public Event into an EventInternal. Priority goes onto the destination, timestamps
     * come from the runtime in fifth, and the payload is encoded by the Transformer in fourth. The
     * null-transformer check runs before the encoding and runtime slots are cast.
     */
    fun schedule(event: Event<Any?>, callback: TransportScheduleCallback) {
        val context = first as TransportContext
        val name = second as String?
        val transformer = fourth as Transformer<Any?, ByteArray>?
        if (transformer == null) {
            throw NullPointerException("Null transformer")
        }
        val encoding = third as Encoding
        val runtime = fifth as y2.o_2
        val destination = context.withPriority(event.priority)
        // builder() starts the event's auto metadata as an empty map.
        val builder = EventInternal.builder()
        builder.setEventMillis(runtime.a.time)
        builder.setUptimeMillis(runtime.b.time)
        builder.setTransportName(name)
        // The transformer runs here, on the calling thread, before anything is handed to the
        // scheduler.
        builder.setEncodedPayload(EncodedPayload(encoding, transformer.apply(event.payload)))
        builder.setCode(event.code)
        val eventInternal: EventInternal = builder.build()
        // The runtime's DefaultScheduler receives the destination, the built event and the
        // caller's callback.
        val scheduler = runtime.c as DefaultScheduler
        scheduler.schedule(destination, eventInternal, callback)
    }

    // Runs the shared handler first, then the one cached for the target's class
    suspend fun handle(target: Any, error: Exception): Boolean {
        (fifth as ArrayList<Exception>).add(error)
        // The shared handler in third sees every error with the flag false. Its answer both sets
        // the flag given to the per-class handler and takes part in the final result.
        val handled = (third as w0_2).a(false, error) as Boolean
        val handlers = (fourth as Lazy<*>).value as HashMap<KClass<*>, Any?>
        val type = target::class
        // One handler is built per runtime class of target on its first error and reused for later
        // errors. The map comes from the lazy in fourth, created on first use.
        var handler = handlers[type]
        if (handler == null) {
            handler = I7.a_2.p((first as Z_2).b.invoke(target) as X_2, second as Ka.a_2)
            handlers[type] = handler
        }
        // && evaluates the per-class handler first, so it always runs. For example, if the shared
        // handler returns true, the per-class handler is called with false and its answer is the
        // result. If the shared handler returns false, the per-class handler is called with true,
        // but the result is false.
        return (handler as w0_2).a(!handled, error) as Boolean && handled
    }

    override fun visitMethod(name: Name?): NestedMemberVisitor? {
        return (first as MemberVisitor).visitMethod(name)
    }

    /**
     * A null tag removes any entry for the class. Otherwise the tag is cast to that class, so a
     * value of another type throws ClassCastException, and it replaces any earlier tag for the
     * class.
     */
    fun tag(type: Class<*>, tag: Any?) {
        if (tag == null) {
            (fifth as LinkedHashMap<*, *>).remove(type)
        } else {
            if ((fifth as LinkedHashMap<*, *>).isEmpty()) {
                fifth = LinkedHashMap<Any?, Any?>()
            }
            val tags = fifth as LinkedHashMap<Class<*>, Any>
            val cast = type.cast(tag)!!
            tags.put(type, cast)
        }
    }

    /**
     * Reports whether value has already created and cached the ViewModel in fifth. It never
     * triggers creation.
     */
    override fun isInitialized(): Boolean {
        return (fifth as ViewModel?) != null
    }

    // Keeps only the newest value and posts at most one pending dispatch
    override fun b(value: Any?) {
        // compareAndSet is retried only while the slot still holds the value read at the start. If
        // another thread has already stored something else, this call returns and leaves that
        // value in place.
        val latest = second as AtomicReference<Any?>
        val previous = latest.get()
        while (!latest.compareAndSet(previous, value)) {
            if (latest.get() !== previous) {
                return
            }
        }
        // The flag in fourth moves from false to true only once. Only the call that wins that
        // switch posts the TaskDispatcher to the Handler. Later calls made while the flag stays
        // true only replace the value in second.
        if ((fourth as AtomicBoolean).compareAndSet(false, true)) {
            (first as Handler).post(fifth as TaskDispatcher)
        }
    }

    /**
     * This is the largest of the paragraphs' minimum widths, computed once by the lazy in third on
     * first read.
     */
    override val minIntrinsicWidth: Float
        get() = ((third as Lazy<*>).value as Number).toFloat()

    /**
     * Becomes true as soon as any paragraph reports stale resolved fonts. The scan stops at the
     * first such paragraph.
     */
    override val hasStaleResolvedFonts: Boolean get() {
        val infoList = fifth as ArrayList<*>
        val size = infoList.size
        var stale = false
        for (i in 0 until size) {
            if ((infoList[i] as ParagraphIntrinsicInfo).intrinsics.hasStaleResolvedFonts) {
                stale = true
                break
            }
        }
        return stale
    }

    /**
     * This is the largest of the paragraphs' maximum widths, computed once by the lazy in fourth.
     */
    override val maxIntrinsicWidth: Float
        get() = ((fourth as Lazy<*>).value as Number).toFloat()

    /**
     * For the kind 10 builder, each factory and mapper is appended as a pair with the class it
     * accepts. They go into the lists copied from the registry, in the order added.
     */
    fun addFetcherFactory(factory: Fetcher.Factory<*>, type: Class<*>) {
        (fourth as ArrayList<Any?>).add(factory to type)
    }

    fun addMapper(mapper: Mapper<*, *>, type: Class<*>) {
        (second as ArrayList<Any?>).add(mapper to type)
    }

    /**
     * Every call builds a new DefaultScheduler from the five Providers, taken in slot order.
     * Nothing is cached here.
     */
    override fun get(): Any {
        val executor = (first as Provider<*>).get() as Executor
        val backendRegistry = (second as Provider<*>).get() as BackendRegistry
        val workScheduler = (third as Provider<*>).get() as WorkScheduler
        val eventStore = (fourth as Provider<*>).get() as EventStore
        val guard = (fifth as Provider<*>).get() as SynchronizationGuard
        return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard)
    }

    /**
     * On first read, a ViewModelProvider is built from the three producers and the ViewModel is
     * cached in fifth. Later reads, and isInitialized, then skip the producers.
     */
    override val value: Any
        get() {
            var viewModel = fifth as ViewModel?
            if (viewModel == null) {
                val store = (second as () -> Any?).invoke() as ViewModelStore
                val factory = (third as () -> Any?).invoke() as ViewModelProvider.Factory
                val extras = (fourth as () -> Any?).invoke() as CreationExtras
                val provider = ViewModelProvider(store, factory, extras)
                val modelClass = first as KClass<*>
                val canonicalName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key matches ViewModelProvider's default key, so the instance is shared with
                // plain get calls for the same class and store. For example, a class a.b.Main is
                // kept under androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Main.
                viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass as KClass<ViewModel>)
                fifth = viewModel
            }
            return viewModel
        }

    /**
     * Appends a value and keeps earlier ones. header, by contrast, replaces every value of that
     * name.
     */
    fun addHeader(name: String, value: String) {
        (third as Headers.Builder).add(name, value)
    }

    // Bidi of one paragraph, computed once; the char buffer is reused unless a Bidi keeps it
    fun analyzeBidi(paragraph: Int): Bidi? {
        // The BooleanArray in fourth marks analysed paragraphs, because null in third is also a
        // valid cached answer and cannot mark completion by itself.
        val analyzed = fourth as BooleanArray
        val done = analyzed[paragraph]
        val bidis = third as ArrayList<Bidi?>
        if (done) {
            return bidis[paragraph]
        }
        val ends = second as ArrayList<*>
        // Paragraph bounds come from the ends list in second. For example, text "ab\ncd" has ends
        // [3, 5], so paragraph 1 spans offsets 3 to 5.
        val start = if (paragraph == 0) 0 else (ends[paragraph - 1] as Number).toInt()
        val end = (ends[paragraph] as Number).toInt()
        val length = end - start
        val buffer = fifth as CharArray?
        val work = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        var chars: CharArray? = work
        val layout = first as Layout
        TextUtils.getChars(layout.text, start, end, work, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(work, 0, length)) {
            // Base direction 1 (right-to-left) is used when the Layout laid out the paragraph's
            // first line right-to-left, -1 being Layout's RTL value. Otherwise the direction is 0
            // (left-to-right).
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(paragraph))) == -1) 1 else 0
            bidi = Bidi(work, 0, null, 0, length, flags)
            // A single run means the whole paragraph has one direction. That case is cached as
            // null, and callers fall back to plain Layout queries.
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        bidis[paragraph] = bidi
        analyzed[paragraph] = true
        if (bidi != null) {
            val cached = fifth as CharArray?
            chars = if (work === cached) null else cached
        }
        // When no Bidi was kept, the work buffer, which may be a newly allocated larger one,
        // becomes the buffer for the next paragraph.
        fifth = chars
        return bidi
    }

    /**
     * Collects every missing required slot before failing, so one exception names them all. For
     * example, null second and fourth give "Missing required properties: symbol offset". The file
     * in third may stay null.
     */
    fun buildFrame(): Frame {
        var missing = if ((first as Long?) == null) " pc" else ""
        if ((second as String?) == null) {
            missing = "$missing symbol"
        }
        if ((fourth as Long?) == null) {
            missing = "$missing offset"
        }
        if ((fifth as Int?) == null) {
            missing = "$missing importance"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return Frame(first as Long, second as String, third as String?, fourth as Long, fifth as Int)
    }

    /**
     * A url is required. The method in second is set to GET by the kind 13 Int constructor or by
     * method(). Tags are copied into an unmodifiable map, so later tag calls do not change
     * requests already built.
     */
    fun build(): Request {
        val url = first as HttpUrl? ?: throw IllegalStateException("url == null")
        val method = second as String?
        val headers = (third as Headers.Builder).build()
        val body = fourth as RequestBody?
        val tags = fifth as LinkedHashMap<*, *>
        val immutableTags: Map<*, *> = if (tags.isEmpty()) {
            emptyMap<Any?, Any?>()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return Request(url, method!!, headers, body, immutableTags as Map<Class<*>, Any>)
    }

    /**
     * An empty CacheControl string removes every Cache-Control header instead of setting an empty
     * value. Otherwise header replaces any earlier value.
     */
    fun cacheControl(cacheControl: CacheControl) {
        val value = cacheControl.toString()
        if (value.length == 0) {
            (third as Headers.Builder).removeAll("Cache-Control")
        } else {
            header("Cache-Control", value)
        }
    }

    // Loads the bundled certificate into a key store and builds the trust manager from it
    fun ensureTrustManager() {
        // The caller must already hold the monitor of fifth; each checkLock throws
        // IllegalStateException otherwise. This method never takes the lock itself.
        checkLock()
        checkLock()
        // The key store is built only while third is null. If the store cannot be created, third
        // stays null and the next call tries again.
        if ((third as KeyStore?) == null) {
            lazyCertificateFactory
            var keyStore: KeyStore? = null
            var instance: KeyStore?
            try {
                // Starts from an empty store of the platform default type. An IOException from
                // load is ignored.
                instance = KeyStore.getInstance(KeyStore.getDefaultType())
                try {
                    instance.load(null)
                } catch (e: IOException) {
                }
            } catch (e: GeneralSecurityException) {
                instance = null
            }
            if (instance != null) {
                val provider = first as CustomCertificatesProvider as RawResourceCertificatesProvider
                val certBytes: ByteArray = try {
                    // Reads the bundled raw certificate resource in full. A read failure throws
                    // IllegalStateException with the IOException as its cause, ending the call
                    // before third is set.
                    provider.context.resources.openRawResource(2131755008).use { it.readBytes() }
                } catch (e: IOException) {
                    throw IllegalStateException("Failed to create cert", e)
                }
                val certificatesBytes = arrayOf(certBytes)
                val list = ArrayList<X509Certificate>()
                val bytes = certificatesBytes[0]
                lazyCertificateFactory
                val stream = ByteArrayInputStream(bytes)
                var certificate: X509Certificate? = null
                try {
                    // A missing factory or an unparsable certificate leaves the list empty. The
                    // store is still kept, with no entries.
                    val factory = lazyCertificateFactory.value as CertificateFactory?
                    certificate = (if (factory == null) null else factory.generateCertificate(stream)) as X509Certificate?
                } catch (e: CertificateException) {
                }
                if (certificate != null) {
                    list.add(certificate)
                }
                for (item in list) {
                    try {
                        // Aliases are numbered by the store's current size, so the first
                        // certificate in an empty store becomes custom_cert_0. A failed entry is
                        // only logged.
                        instance.setCertificateEntry("custom_cert_" + instance.size(), item)
                    } catch (e: KeyStoreException) {
                        Log.w("YandexTrustManager", "Failed to store certificate", e)
                    }
                }
                keyStore = instance
            } else {
                Log.w("YandexTrustManager", "Custom KeyStore is null, failed to add certs")
            }
            third = keyStore
        }
        checkLock()
        // The custom trust manager is created once, and only after a key store exists. Without a
        // store, fourth stays null.
        if ((fourth as X509TrustManager?) == null) {
            checkLock()
            if ((third as KeyStore?) != null) {
                checkLock()
                fourth = createX509TrustManager(third as KeyStore)
            }
        }
    }

    /**
     * Holding the monitor of fifth is the precondition for every trust-manager step. holdsLock
     * checks only the current thread.
     */
    fun checkLock() {
        if (!Thread.holdsLock(fifth)) {
            throw IllegalStateException("Operation should be performed under lock")
        }
    }

    fun currentBrowserInfo(): MediaSessionManager.RemoteUserInfo {
        // Outside onGetRoot, onLoadChildren, onLoadItem, onSearch or onCustomAction this throws
        // IllegalStateException.
        return (fourth as MediaBrowserServiceCompat).currentBrowserInfo
    }

    /**
     * Resolved lazily from the resource given to the kind 9 constructor. It is independent of the
     * custom trust manager that ensureTrustManager builds.
     */
    fun defaultTrustManager(): X509TrustManager {
        return (second as Lazy<*>).value as X509TrustManager
    }

    /**
     * An offset beyond its line's end is clamped to that end before the Layout is asked.
     * usePrimary chooses between the primary and secondary caret positions.
     */
    fun getOffsetHorizontal(i: Int, usePrimary: Boolean): Float {
        val layout = first as Layout
        val line = layout.getLineForOffset(i)
        val lineend = layout.getLineEnd(line)
        val clampended = (if (i > lineend) lineend else i)

        return if (usePrimary) layout.getPrimaryHorizontal(clampended) else layout.getSecondaryHorizontal(clampended)
    }

    // Takes bidi runs into account for offsets at the start or end of a line
    fun getCursorPosition(i: Int, usePrimary: Boolean, downstream: Boolean): Float {
        // Non-downstream lookups, offsets inside a line, and the very start or end of the text all
        // take the plain Layout position without any bidi handling.
        if (!downstream) return getOffsetHorizontal(i, usePrimary)
        val layout = first as Layout
        val line = layout.getLineForOffset(i, downstream)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)

        if (i != lineStart && i != lineEnd) return getOffsetHorizontal(i, usePrimary)
        if (i == 0 || i == layout.text.length) return getOffsetHorizontal(i, usePrimary)

        // The paragraph is looked up with includeEnd true, so an offset equal to a paragraph end
        // stays in that paragraph. The paragraph's base direction seeds visual.
        val offset = findLineInsertIndex(i, downstream)
        var visual = layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(offset))) == Layout.DIR_RIGHT_TO_LEFT
        // end of the line before any trailing whitespace
        val lineend = skipWhitespace(lineEnd, lineStart)
        val lineStartOffset = getLineStartOffset(offset)
        // Line bounds are made relative to the paragraph so the paragraph's Bidi can cut out just
        // this line. Trailing whitespace is left out of the line.
        val runStart = lineStart - lineStartOffset
        val runEnd = lineend - lineStartOffset

        val bidiRun = analyzeBidi(offset)
        val lineBidi = bidiRun?.createLineBidi(runStart, runEnd)

        // With several runs on the line, the caret goes to an edge of the neighbouring run in
        // display order. No Bidi, or a single run, falls through to the line-edge answer at the
        // end.
        if (lineBidi != null && lineBidi.runCount != 1) {
            val ln = lineBidi.runCount
            // Run offsets are turned back into text offsets by adding lineStart. An odd level
            // marks a right-to-left run.
            val ir = Array(ln) { idx ->
                LayoutHelper.BidiRun(
                    lineBidi.getRunStart(idx) + lineStart,
                    lineBidi.getRunLimit(idx) + lineStart,
                    lineBidi.getRunLevel(idx) % 2 == 1
                )
            }

            val levelCount = lineBidi.runCount
            val dirArray = ByteArray(levelCount)
            for (j in 0 until levelCount)
                dirArray[j] = lineBidi.getRunLevel(j).toByte()
            // reorderVisually sorts ir into left-to-right display order using the run levels.
            Bidi.reorderVisually(dirArray, 0, ir, 0, ln)

            // At a line start, the run beginning at i is found, and visual, possibly flipped by
            // usePrimary and the run's direction, picks the side. The first or last run in display
            // order gives the line's own left or right edge. Otherwise the start of the
            // neighbouring run is measured.
            if (i == lineStart) {
                var rn = -1
                for (j in 0 until ln) {
                    if (ir[j].start == i) {
                        rn = j
                        break
                    }
                }
                val run = ir[rn]
                if (usePrimary || visual == run.isRtl)
                    visual = !visual

                // check for edges
                if (rn == 0 && visual) return layout.getLineLeft(line)
                if (rn == ln - 1 && !visual) return layout.getLineRight(line)

                return if (visual) {
                    layout.getPrimaryHorizontal(ir[rn - 1].start)
                } else {
                    layout.getPrimaryHorizontal(ir[rn + 1].start)
                }
            }

            // At a line end, an offset past trailing whitespace is moved back so that it matches a
            // run end.
            val lget = if (i > lineend) skipWhitespace(i, lineStart) else i
            var rn = -1
            for (j in 0 until ln) {
                if (ir[j].end == lget) {
                    rn = j
                    break
                }
            }
            val run = ir[rn]
            // Here visual flips only for the secondary caret when it disagrees with the run's
            // direction. The end of the neighbouring run is then measured.
            if (!usePrimary && visual != run.isRtl)
                visual = !visual

            // check for edges
            if (rn == 0 && visual) return layout.getLineLeft(line)
            if (rn == ln - 1 && !visual) return layout.getLineRight(line)

            return if (visual) {
                layout.getPrimaryHorizontal(ir[rn - 1].end)
            } else {
                layout.getPrimaryHorizontal(ir[rn + 1].end)
            }
        }

        // On a single-direction line, the first character's direction and usePrimary decide
        // whether a line start sits at the left or the right edge. A line end takes the opposite
        // edge.
        val trailing = layout.isRtlCharAt(lineStart)
        if (usePrimary || visual == trailing) visual = !visual
        return if (if (i == lineStart) visual else !visual) layout.getLineLeft(line) else layout.getLineRight(line)
    }

    /**
     * Binary search over the sorted paragraph ends. An exact hit gives the next paragraph, because
     * an end offset is the first offset of the following paragraph. With ends [3, 5], current 3
     * gives 1, or 0 with includeEnd, and current 4 gives the insertion point 1.
     */
    fun findLineInsertIndex(current: Int, includeEnd: Boolean): Int {
        val ends = second as ArrayList<Int>
        var index = ends.binarySearch(current).let { if (it < 0) -(it + 1) else (it + 1) }
        if (includeEnd && index > 0) {
            // An offset right at a paragraph end belongs to that paragraph
            if (current == (ends[index - 1] as Number).toInt())
                --index
        }
        return index
    }

    /**
     * Takes a paragraph index, not a layout line. The paragraph starts at the previous paragraph's
     * end, or at 0 for the first one.
     */
    fun getLineStartOffset(line: Int): Int {
        return if (line == 0) 0 else ((second as ArrayList<*>)[line - 1] as Number).toInt()
    }

    /**
     * Only kind 12 gets custom text: each certificate list is printed as a bracketed group of
     * default-flag Base64 strings, and the array count is always written as 0. Every other kind
     * uses Object's text.
     */
    override fun toString(): String {
        when (kind) {
            12 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (first as String?) + ", mProviderPackage: " +
                        (second as String?) + ", mQuery: " + (third as String?) + ", mCertificates:"
                )
                var i = 0
                while (i < (fourth as List<*>).size) {
                    builder.append(" [")
                    val list = (fourth as List<*>)[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(list[j] as ByteArray?, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
                return builder.append("}mCertificatesArray: 0").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Replaces all earlier values of the name; cacheControl relies on this.
     */
    fun header(name: String, value: String) {
        val headers = third as Headers.Builder
        headers.set(name, value)
    }

    // Moves back over trailing whitespace, but not past start
    fun skipWhitespace(offset: Int, start: Int): Int {
        var i = offset
        while (i > start) {
            val charAt = (first as Layout).text[i - 1]
            // Space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000 count as
            // trailing whitespace, while tab does not. For example, "ab  " with offset 4 and start
            // 0 gives 2.
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680' &&
                (charAt < '\u2000' || charAt > '\u200a' || charAt == '\u2007') && charAt != '\u205f' &&
                charAt != '\u3000'
            ) {
                break
            }
            i--
        }
        return i
    }

    /**
     * Empty names fail, the five body-requiring methods need a body, and a body is refused where
     * HttpMethod does not permit one. Method and body are stored together only when every check
     * passes.
     */
    fun method(method: String, body: RequestBody?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!HttpMethod.permitsRequestBody(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        second = method
        fourth = body
    }

    /**
     * The framework service produced for the compat service in fifth is kept in second, and its
     * onCreate is run right away.
     */
    fun onCreate() {
        val service: MediaBrowserService = P1.m_2(this, fifth as MediaBrowserServiceCompat)
        second = service
        service.onCreate()
    }

    /**
     * The handler's work is started on the scope before anything is reported, so the command runs
     * even if reporting throws. The returned future completes with the task's SessionResult.
     */
    override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, command: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
        val message = "onCustomCommand($command)"
        var params: Map<*, *>? = null
        Logger.log(3, "SessionCallback", message, null)
        val handler = (fourth as Lazy<*>).value as CustomCommandHandler
        val scope = fifth as CoroutineScope
        // The coroutine starts lazily and is started explicitly only after the future wrapper
        // exists. Cancelling that future cancels the Deferred.
        val deferred: Deferred<SessionResult> = scope.async(start = CoroutineStart.LAZY, block = CustomCommandTask(handler, command, session, null))
        val future = deferred.asListenableFuture()
        deferred.start()
        val action = command.customAction
        val reporter = (second as ReporterProvider).reporter()
        val lazyParams = lazy(LazyThreadSafetyMode.NONE) { LinkedHashMap<Any?, Any?>() }
        val values = lazyParams.value as MutableMap<Any?, Any?>
        // Every report carries the command's action, nested under MediaSession, then action, then
        // custom_command.
        values.put("MediaSession", mapOf("action" to mapOf("custom_command" to action)))
        // A report goes out only when the MediaSession entry made the map non-empty; otherwise the
        // reporter gets no parameters.
        if (lazyParams.isInitialized()) {
            params = lazyParams.value as Map<*, *>
        }
        if (params != null && !params.isEmpty()) {
            reporter.report(params)
        } else {
            reporter.report(emptyMap<Any?, Any?>())
        }
        return future
    }

    /**
     * Kind 13 without the request defaults of the Int constructor; every slot stays null.
     */
    constructor(marker: Boolean) {
        kind = 13
    }

    /**
     * Sets up the state that b works on: the Handler, an empty latest-value reference, the pending
     * flag starting false, and the TaskDispatcher that b posts.
     */
    constructor(handler: Handler) {
        kind = 0
        first = handler
        second = AtomicReference<Any?>(null)
        third = ObservableSet<Any?>(4)
        fourth = AtomicBoolean(false)
        fifth = TaskDispatcher(0, this)
    }

    /**
     * Kind 9: fifth is a fresh lock object that callers of ensureTrustManager must synchronize on.
     * The key store and custom trust manager start null.
     */
    constructor(customCertificatesProvider: CustomCertificatesProvider) {
        kind = 9
        first = customCertificatesProvider
        second = lazy(LazyTrustResource.defaultTrustManager)
        fifth = Any()
    }

    /**
     * Kind 14 session callback: the scope runs on Dispatchers.IO under a SupervisorJob, so one
     * failed custom command does not cancel the others.
     */
    constructor(playerHolder: PlayerHolder, lazyDependency: Lazy<*>, customCommandHandler: Lazy<*>, reporterProvider: ReporterProvider) {
        kind = 14
        first = playerHolder
        second = reporterProvider
        third = lazyDependency
        fourth = customCommandHandler
        val dispatcher = Dispatchers.IO
        val job = SupervisorJob()
        fifth = CoroutineScope(dispatcher + job + CoroutineName("SessionCallback"))
    }

    constructor(layout: Layout) {
        kind = 3
        first = layout
        // Offsets just past each paragraph's end, the last one being the text length
        val ranges = ArrayList<Int>()
        var i = 0
        var current = 0
        // At least one end is always added, so empty text gives [0], which is one paragraph. Text
        // ending in a newline, such as "ab\n", gives [3] with no empty last paragraph.
        do {
            current = (first as Layout).text.indexOf('\n', current)
            if (current < 0) {
                current = (first as Layout).text.length
            } else {
                current++
            }
            ranges.add(current)
        } while (current < (first as Layout).text.length)
        second = ranges
        val size = ranges.size
        // third and fourth are sized to match the ends list, with one cached Bidi and one done
        // flag per paragraph, all starting empty.
        val bidis = ArrayList<Bidi?>(size)
        while (i < size) {
            bidis.add(null)
            i++
        }
        third = bidis
        fourth = BooleanArray((second as ArrayList<*>).size)
        (second as ArrayList<*>).size
    }

    /**
     * Kind 8 lazy ViewModel: extras default to CreationExtras.Empty, and fifth stays null until
     * value is first read.
     */
    constructor(viewModelClass: KClass<*>, storeProducer: () -> Any?, factoryProducer: () -> Any?) {
        kind = 8
        val extrasProducer = { CreationExtras.Empty }
        first = viewModelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * Kind 2 splits the text into styled paragraphs and measures each one here, keeping the
     * results in fifth. The width lazies read fifth only when first used, after this constructor
     * has filled it.
     */
    constructor(annotatedString: AnnotatedString, style: TextStyle, placeholders: List<*>, density: Density, fontFamilyResolver: FontFamily.Resolver) {
        kind = 2
        first = annotatedString
        second = placeholders
        val mode = LazyThreadSafetyMode.NONE
        third = lazy(mode) { (fifth as List<ParagraphIntrinsicInfo>).maxOfOrNull { it.intrinsics.minIntrinsicWidth } ?: 0f }
        fourth = lazy(mode) { (fifth as List<ParagraphIntrinsicInfo>).maxOfOrNull { it.intrinsics.maxIntrinsicWidth } ?: 0f }
        val length = annotatedString.text.length
        var paragraphStyles: List<*>? = annotatedString.paragraphStylesOrNull
        if (paragraphStyles == null) {
            paragraphStyles = emptyList<Any?>()
        }
        // Paragraph ranges covering the whole text, gaps filled with the default style
        val ranges = ArrayList<AnnotatedString.Range<*>>()
        val size = paragraphStyles.size
        var i = 0
        var lastEnd = 0
        val defaultStyle: ParagraphStyle = style.paragraphStyle
        while (i < size) {
            val range = paragraphStyles[i] as AnnotatedString.Range<*>
            val item = range.item as ParagraphStyle
            val start = range.start
            // Gaps before a styled range get the default style. For example, length 10 with one
            // style over 3 to 6 gives ranges 0-3 default, 3-6 merged and 6-10 default.
            if (start != lastEnd) {
                ranges.add(AnnotatedString.Range(defaultStyle, lastEnd, start))
            }
            val merged = defaultStyle.merge(item)
            lastEnd = range.end
            ranges.add(AnnotatedString.Range(merged, start, lastEnd))
            i++
        }
        if (lastEnd != length) {
            ranges.add(AnnotatedString.Range(defaultStyle, lastEnd, length))
        }
        // Empty text with no paragraph styles still yields one empty range, so there is always at
        // least one ParagraphIntrinsics.
        if (ranges.isEmpty()) {
            ranges.add(AnnotatedString.Range(defaultStyle, 0, 0))
        }
        val infoList = ArrayList<ParagraphIntrinsicInfo>(ranges.size)
        for (index in 0 until ranges.size) {
            val range = ranges[index]
            val start = range.start
            val end = range.end
            val text = if (start != end) annotatedString.text.substring(start, end) else ""
            val spanStyles = annotatedString.subSequence(start, end).spanStyles
            val paragraphText = AnnotatedString(text, spanStyles)
            var paragraphStyle = range.item as ParagraphStyle
            // A paragraph with no text direction of its own takes the default style's direction
            // and keeps every other field.
            if (paragraphStyle.textDirection == TextDirection.Unspecified) {
                paragraphStyle = ParagraphStyle(
                    paragraphStyle.textAlign,
                    defaultStyle.textDirection,
                    paragraphStyle.lineHeight,
                    paragraphStyle.textIndent,
                    paragraphStyle.platformStyle,
                    paragraphStyle.lineHeightStyle,
                    paragraphStyle.lineBreak,
                    paragraphStyle.hyphens,
                    paragraphStyle.textMotion
                )
            }
            val paragraphTextStyle = TextStyle(style.spanStyle, defaultStyle.merge(paragraphStyle))
            val spans = paragraphText.spanStyles
            val allPlaceholders = second as List<*>
            val matching = ArrayList<Any?>(allPlaceholders.size)
            for (j in 0 until allPlaceholders.size) {
                val placeholder = allPlaceholders[j]
                val placeholderRange = placeholder as AnnotatedString.Range<*>
                // Placeholders are first picked by intersection and must then lie fully inside the
                // paragraph. One that crosses a paragraph boundary throws
                // IllegalArgumentException.
                if (intersect(start, end, placeholderRange.start, placeholderRange.end)) {
                    matching.add(placeholder)
                }
            }
            // Placeholders moved to offsets relative to the paragraph
            val shifted = ArrayList<AnnotatedString.Range<Placeholder>>(matching.size)
            for (j in 0 until matching.size) {
                val placeholderRange = matching[j] as AnnotatedString.Range<*>
                if (start <= placeholderRange.start && placeholderRange.end <= end) {
                    shifted.add(AnnotatedString.Range(placeholderRange.item as Placeholder, placeholderRange.start - start, placeholderRange.end - start))
                } else {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
            }
            val paragraphIntrinsics = ParagraphIntrinsics(text, paragraphTextStyle, spans, shifted, density, fontFamilyResolver)
            infoList.add(ParagraphIntrinsicInfo(paragraphIntrinsics, start, end))
        }
        fifth = infoList
    }

    /**
     * Kind 12: fifth holds the three strings joined with hyphens; a null query, for example, gives
     * a-b-null.
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 12
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Kind 7: third and fourth keep the same lazy, and fifth is a JavaTypeResolver built on a
     * context made from these same components.
     */
    constructor(base: JavaResolverComponents, typeParameterResolver: TypeParameterResolver, lazyValue: Lazy<*>?) {
        kind = 7
        first = base
        second = typeParameterResolver
        third = lazyValue
        fourth = lazyValue
        fifth = JavaTypeResolver(LazyJavaResolverContext(base, typeParameterResolver, lazyValue as Lazy<JavaTypeQualifiersByElementType?>), typeParameterResolver)
    }

    /**
     * Kind 10: each registry list is copied into a new mutable list, so the add methods leave the
     * registry itself unchanged.
     */
    constructor(registry: ComponentRegistry) {
        kind = 10
        first = (registry.interceptors as Collection<*>).toMutableList()
        second = (registry.mappers as Collection<*>).toMutableList()
        third = (registry.keyers as Collection<*>).toMutableList()
        fourth = (registry.fetcherFactories as Collection<*>).toMutableList()
        fifth = (registry.decoderFactories as Collection<*>).toMutableList()
    }

    /**
     * Kind 13 starts as a GET request with empty tags and headers and no url. Any other kind
     * leaves every slot null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                fifth = LinkedHashMap<Any?, Any?>()
                second = "GET"
                third = Headers.Builder()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 11: first and second hold the same delegate, fourth holds the name, and fifth holds the
     * list from which visitEnd takes its single annotation.
     */
    constructor(delegate: MemberVisitor?, owner: J0_2?, name: Name?, values: ArrayList<*>?) {
        kind = 11
        second = delegate
        third = owner
        fourth = name
        fifth = values
        first = delegate
    }

    /**
     * Kind 4: third is the shared handler built from the config, fourth is the per-class cache
     * created on first use, and fifth collects every error passed to handle.
     */
    constructor(config: Z_2, context: Ka.a_2?) {
        kind = 4
        first = config
        second = context
        third = I7.a_2.p(config.a, context)
        fourth = lazy { HashMap<KClass<*>, Any?>() }
        fifth = ArrayList<Any?>()
    }

    /**
     * Kind 6: the compat service sits in both fourth and fifth, fourth for currentBrowserInfo and
     * fifth for onCreate, and first starts as an empty list.
     */
    constructor(service: MediaBrowserServiceCompat?) {
        kind = 6
        fifth = service
        kind = 6
        fourth = service
        first = ArrayList<Any?>()
    }
}
