/*
 * MultiHost bundles many unrelated interface implementations behind one untyped delegate plus an
 * integer kind, and each method casts the delegate to the single type it needs before forwarding
 * to it or working on it. The secondary constructors choose the kind and the delegate together, so
 * only the methods that match the constructor used can run. A method whose cast does not match the
 * current delegate throws ClassCastException. The delegate can be replaced after construction by
 * set(), initProgram() and the session constructor. The FunctionCopier builder calls ignore their
 * arguments and return this, and most descriptor visits return null; function-like and property
 * visits build reflection references over the delegate.
 */
package app.audience

import activity.ResultCallback
import activity.ResultData
import android.content.ComponentName
import android.content.Context
import android.media.browse.MediaBrowser
import android.net.ConnectivityManager
import android.opengl.GLES20
import android.os.Build
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.util.Log
import android.util.SparseArray
import androidx.profileinstaller.ProfileInstallReceiver
import annotations.AnnotationSet
import com.google.android.gms.tasks.Task
import com.yandex.pulse.metrics.MetricsState
import concurrent.FailureValue
import concurrent.FutureBase
import core.Handle
import declaration.ConstructorNode
import declaration.GetterNode
import declaration.ModuleNode
import declaration.PackageFragmentNode
import declaration.PropertyNode
import declaration.ReceiverNode
import declaration.ScriptNode
import declaration.SetterNode
import declaration.TypeAliasNode
import declaration.TypeParameterNode
import declaration.ValueParameterNode
import declaration.VariableNode
import descriptor.ClassNode
import descriptor.DescriptorVisitor
import descriptor.FunctionCopier
import descriptor.FunctionNode
import descriptor.ModalityKind
import descriptor.VisibilityKind
import encoding.EncoderConfig
import encoding.EncoderContext
import events.EventDispatcher
import fragment.HostController
import fragment.LaunchedRequest
import fragment.ScreenManager
import function.SimpleFunctionNode
import futures.PendingResult
import gl.GlException
import gl.GlProgram
import gl.GlUtil
import gmsapi.ApiClient
import gmsapi.ApiService
import graph.NeighborSource
import holder.ValueSink
import holder.ValueSource
import http.HttpCall
import labels.TrackLabelProvider
import mapping.ClassMapper
import mediasession.ControllerImplApi29
import mediasession.ControllerImplBase
import mediasession.SessionToken
import metrics.EntryStore
import metrics.LogEntry
import monitoring.RequestMetricsListener
import naming.SymbolName
import network.CallListener
import network.ListenerFactory
import app.playback.data.DelegatePrepareParams
import app.playback.data.PlaybackStats
import app.playback.data.PlaybackViewState
import app.playback.data.StartFromCacheInfo
import app.playback3.Player
import app.playback3.PlayerEventListener
import app.playback3.Position
import app.playback3.RepeatMode
import profile.InstallCallback
import reflection.FunctionRef
import reflection.MutableProperty0Ref
import reflection.MutableProperty1Ref
import reflection.MutableProperty2Ref
import reflection.Property0Ref
import reflection.Property1Ref
import reflection.Property2Ref
import reflection.ReflectContainer
import reflection.ReflectionError
import registry.FactoryEntry
import registry.InstanceEntry
import registry.RegistryBuilder
import remote.CompletionSource
import remote.RemoteInvocation
import request.RequestParcel
import routing.RouteDescriptor
import routing.RouteEntry
import routing.RouteProvider
import routing.RouterCore
import routing.TransferNotifier
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.tracks.TrackType
import selection.TrackSelection
import state.StateValue
import tasks.TaskContinuation
import tracing.RequestTracer
import tracks.TrackFilter
import types.TypeRef
import videoplayer.ControlBinding
import player.ExoVideoPlayer
import player.PlayerControl
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.Callable

open class MultiHost(kind: Int, delegate: Any?) :
    ResultCallback,
    FunctionCopier,
    ValueSource,
    ValueSink,
    DescriptorVisitor,
    RemoteInvocation,
    ListenerFactory,
    NeighborSource,
    TaskContinuation,
    InstallCallback,
    EntryStore,
    Player {

    /**
     * Mutable and untyped: every cast below assumes it currently holds the matching type, so
     * replacing it through set() or initProgram() changes which methods can run without throwing.
     */
    var delegate: Any? = delegate
    /**
     * Fixed at construction; the secondary constructors pass 13, 0, 8, 14, 26 or 18, and only
     * toString reads it.
     */
    val kind: Int = kind

    /**
     * Each Player method forwards to the delegate cast to ExoVideoPlayer, so it works only when an
     * ExoVideoPlayer was supplied through the primary constructor.
     */
    override fun getPlaybackSpeed() = (delegate as ExoVideoPlayer).getPlaybackSpeed()

    override fun setVolume(v: Float) = (delegate as ExoVideoPlayer).setVolume(v)

    override fun visitScript(script: ScriptNode?, p: Any?): Any? = null

    /**
     * Overwrites the player's stored prepare parameters; passing null clears them.
     */
    override fun setPrepareParams(delegateParameters: DelegatePrepareParams?) {
        (delegate as ExoVideoPlayer).prepareParams = delegateParameters
    }

    /**
     * The cast runs before the assignment, so a value that is not a StateValue, null included,
     * throws and leaves the old delegate in place.
     */
    override fun set(value: Any?) {
        this.delegate = value as StateValue
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Like the other FunctionCopier setters here, it ignores its input and returns this, so only
     * build() decides what comes out of a copy chain.
     */
    override fun preserveSource(): FunctionCopier {
        return this
    }

    override fun onCleared() {
    }

    override fun setKind(kind: Int): FunctionCopier {
        return this
    }

    override fun onStatusChanged(status: Int) {
    }

    /**
     * The result is cast to ResultData first, so a wrong argument type throws before any launched
     * request is consumed.
     */
    override fun onResult(result: Any?) {
        result as ResultData
        // pollFirst removes the oldest launched request, so results are paired with requests in
        // launch order; if the queue is empty, a warning is logged and nothing is delivered.
        val activityResult = (delegate as ScreenManager).launchedRequests.pollFirst() as LaunchedRequest? ?: run {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = activityResult.who
        // The request has already been removed at this point, so a result for a fragment that is
        // no longer in the store is dropped after the warning, not retried.
        val f = (delegate as ScreenManager).store.findByWho(who) ?: run {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        val requestCode = activityResult.requestCode
        // The request code comes from the recorded launch, while the result code and data come
        // from the delivered result.
        f.onActivityResult(
            requestCode,
            result.resultCode,
            result.data
        )
    }

    /**
     * Getters, setters and constructors all go through visitFunction, so each becomes a
     * FunctionRef over the same container.
     */
    override fun visitGetter(getter: GetterNode?, p: Any?): Any? = visitFunction(getter, p)

    override fun setParameters(parameters: List<*>?): FunctionCopier {
        return this
    }

    override fun setReturnType(type: TypeRef): FunctionCopier {
        return this
    }

    override fun setName(name: SymbolName): FunctionCopier {
        return this
    }

    /**
     * Needs a ReflectContainer delegate, which the kind 8 constructor supplies; the descriptor is
     * passed on unchecked, even when it is null.
     */
    override fun visitFunction(descriptor: FunctionNode?, data: Any?): Any? =
        FunctionRef(delegate as ReflectContainer, descriptor)

    /**
     * This and the other visits that return null produce no reference for declarations that are
     * not callable.
     */
    override fun visitTypeAlias(typeAlias: TypeAliasNode?, target: Any?): Any? = null

    override fun visitTypeParameter(typeParameter: TypeParameterNode?, p: Any?): Any? = null

    override fun markSynthesized(): FunctionCopier {
        return this
    }

    override fun visitValueParameter(parameter: ValueParameterNode?, p: Any?): Any? = null

    override fun setVisibility(visibility: VisibilityKind): FunctionCopier {
        return this
    }

    override fun hideForResolution(): FunctionCopier {
        return this
    }

    override fun visitReceiver(receiver: ReceiverNode?, p: Any?): Any? = null

    override fun visitVariable(variable: VariableNode?, v: Any?): Any? = null

    /**
     * Needs a HostController delegate and runs whatever actions its manager has queued.
     */
    open fun executePendingActions() {
        (delegate as HostController).manager.execPendingActions()
    }

    override fun visitConstructor(constructor: ConstructorNode?, p: Any?): Any? = visitFunction(constructor, p)

    /**
     * Builds an encoding context from the config's object encoders, value encoders, fallback
     * encoder and null-skipping flag, then writes the value into a StringWriter.
     */
    open fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as EncoderConfig
            val context = EncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(value)
            // Closing comes before the flush, so everything the context buffered reaches the
            // writer before toString reads it.
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // whatever was written so far is returned
        }
        // After an IOException the partial text is returned; exceptions of other types, such as a
        // failed cast, still propagate.
        return writer.toString()
    }

    override fun stop() = (delegate as ExoVideoPlayer).stop()

    override fun visitSetter(setter: SetterNode?, p: Any?): Any? = visitFunction(setter, p)

    override fun play() = (delegate as ExoVideoPlayer).play()

    /**
     * Writes the interface token, then a 0 for a null request or a 1 followed by the request's
     * fields, and sends it as transaction 1.
     */
    override fun execute(client: Any?, completion: Any?) {
        client as ApiClient
        completion as CompletionSource
        val service = client.q() as ApiService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.interfaceDescriptor)
        val request = delegate as RequestParcel?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is the binder one-way flag, so no reply parcel is passed and the call does
            // not wait for the remote side.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even when transact throws; the completion is set only after
            // transact returns normally.
            parcel.recycle()
        }
        completion.task.setResult(null)
    }

    /**
     * Ignores the task it continues and returns whatever the Callable delegate produces.
     */
    override fun then(task: Task<*>?) = (delegate as Callable<*>).call()

    override fun getEventDispatcher(): EventDispatcher = (delegate as ExoVideoPlayer).eventDispatcher

    /**
     * For a class, each supertype is resolved to the original declaration; a supertype whose
     * declaration is not a ClassNode is dropped, and the mapper may replace the class, with the
     * class kept when it returns null.
     */
    override fun neighbors(current: Any?) = (current as ClassNode)
        .getTypeConstructor()
        .getSupertypes()
        .mapNotNull { v ->
            val t = (v as TypeRef).getConstructor()
                .getDeclarationDescriptor()
                ?.getOriginal() as? ClassNode
                ?: return@mapNotNull null

            (delegate as ClassMapper).mapClass(t) ?: t
        }

    override fun getVideoType(): VideoType = (delegate as ExoVideoPlayer).getVideoType()

    override fun pause() = (delegate as ExoVideoPlayer).pause()

    override fun addControl(control: PlayerControl?): ControlBinding =
        (delegate as ExoVideoPlayer).addControl(control) as ControlBinding

    override fun addListener(observer: PlayerEventListener) =
        (delegate as ExoVideoPlayer).addListener(observer)

    override fun hideForSignatureClash(): FunctionCopier {
        return this
    }

    override fun getViewState(): PlaybackViewState = (delegate as ExoVideoPlayer).getViewState()

    override fun getStats(): PlaybackStats? = (delegate as ExoVideoPlayer).getStats()

    /**
     * Returns the delegate itself as the built function, so all earlier setter calls have no
     * effect on it.
     */
    override fun build(): FunctionNode {
        return delegate as SimpleFunctionNode
    }

    override fun visitPackageFragment(fragment: PackageFragmentNode?, domainEntity: Any?): Any? = null

    override fun getTrack(trackType: TrackType, filter: TrackFilter?, labelProvider: TrackLabelProvider?): TrackSelection =
        (delegate as ExoVideoPlayer).getTrack(trackType, filter, labelProvider)

    override fun visitModule(module: ModuleNode?, p: Any?): Any? = null

    override fun seekTo(position: Position) = (delegate as ExoVideoPlayer).seekTo(position)

    /**
     * Reads cache information from the player's cache info source, not from the player itself.
     */
    override fun getStartFromCacheInfo(): StartFromCacheInfo =
        (delegate as ExoVideoPlayer).cacheInfoSource.getStartFromCacheInfo()

    override fun getVolume(): Float = (delegate as ExoVideoPlayer).getVolume()

    /**
     * The call is not used; each listener built here reports to the same RequestTracer.
     */
    override fun create(call: HttpCall): CallListener = RequestMetricsListener(delegate as RequestTracer)

    override fun release() {
        (delegate as ExoVideoPlayer).release()
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopier = this

    override fun getPosition() = (delegate as ExoVideoPlayer).getPosition()

    override fun markSignatureChanged(): FunctionCopier {
        return this
    }

    override fun setReceiver(receiver: ReceiverNode?): FunctionCopier {
        return this
    }

    override fun getRepeatMode() = (delegate as ExoVideoPlayer).getRepeatMode()

    override fun setModality(modality: ModalityKind?): FunctionCopier {
        return this
    }

    override fun isPlaying() = (delegate as ExoVideoPlayer).isPlaying()

    override fun isBuffering() = (delegate as ExoVideoPlayer).isBuffering()

    /**
     * The function object is added as an InstanceEntry, like registerInstance, while
     * registerFactory wraps its argument in a FactoryEntry.
     */
    open fun registerFunction(function: Function1<*, *>?) {
        val entry = InstanceEntry(function)
        (delegate as RegistryBuilder).add(entry)
    }

    open fun registerInstance(instance: Any) {
        val entry = InstanceEntry(instance)
        (delegate as RegistryBuilder).add(entry)
    }

    open fun registerFactory(factory: Function1<*, *>?) {
        val entry = FactoryEntry(factory)
        (delegate as RegistryBuilder).add(entry)
    }

    override fun dropOriginal(): FunctionCopier {
        return this
    }

    /**
     * Turns a result code into its constant name for logging; 9 and any unlisted code give an
     * empty message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // 6, 7 and 8 are failures that carry a Throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // For codes 6, 7 and 8, data is cast to Throwable, so a non-null value of another type
            // throws here before the result code is stored.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Kind 20 prints the delegate as a short component name; no constructor shown here sets that
     * kind, and other kinds use the default toString.
     */
    override fun toString(): String = when (kind) {
        20 -> "ProviderMetadata{ componentName=${(delegate as ComponentName).flattenToShortString()} }"

        else -> super.toString()
    }

    /**
     * The count of receivers picks the reference arity, from 0 to 2; for example, an extension var
     * declared inside a class has both receivers, giving 2 and a MutableProperty2Ref, while a
     * top-level val gives 0 and a Property0Ref.
     */
    override fun visitProperty(descriptor: PropertyNode, data: Any?): Any? {
        var count: Int =
            when (descriptor.dispatchReceiver) {
                null -> 0
                else -> 1
            }

        count += when (descriptor.extensionReceiver) {
            null -> 0
            else -> 1
        }

        val container = delegate as ReflectContainer
        return when (descriptor.isVar) {
            true -> when (count) {
                0 -> MutableProperty0Ref(container, descriptor)
                1 -> MutableProperty1Ref(container, descriptor)
                2 -> MutableProperty2Ref(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }


            false -> when (count) {
                0 -> Property0Ref(container, descriptor)
                1 -> Property1Ref(container, descriptor)
                2 -> Property2Ref(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        }
    }

    /**
     * Resets both reported flags so that start and end can be reported again for the new session;
     * the session id and start time are not used.
     */
    override fun onNewSession(sessionId: String?, startTime: Long?) =
        (delegate as ExoVideoPlayer).sessionFlags.let {
            it.startReported.set(false)
            it.endReported.set(false)
        }

    /**
     * Wraps the exception in a FailureValue and stores it with compare-and-set from null, so only
     * the first completion wins; if the future already holds a value, nothing changes and
     * completion does not run again.
     */
    open fun setException(ex: Exception?) {
        val future = delegate as PendingResult

        val failure: FailureValue = FailureValue(ex)

        if (FutureBase.atomicHelper.casValue(future, null, failure)) {
            FutureBase.complete(future)
        }
    }

    override fun setRepeatMode(repeatMode: RepeatMode) =
        (delegate as ExoVideoPlayer).setRepeatMode(repeatMode)

    /**
     * Rewinds each parcel to position 0 before reading, because a written parcel is positioned at
     * its end; each parcel is recycled right after reading, so callers must not reuse them.
     */
    open fun sendItems(result: Any?) {
        var items: ArrayList<MediaBrowser.MediaItem>? = null
        val callback = delegate as MediaBrowserService.Result<Any?>

        if (result is List<*>) {
            items = ArrayList(result.size)
            // The list is cast without checks, so an element that is not a Parcel throws partway
            // through, with no result sent.
            for (parcel in result as List<Parcel>) {
                parcel.setDataPosition(0)
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            callback.sendResult(items)
        } else if (result is Parcel) {
            result.setDataPosition(0)
            callback.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(result))
            result.recycle()
        } else {
            // Null and any other type both send a null result.
            callback.sendResult(null)
        }
    }

    override fun copyOverrides(): FunctionCopier {
        return this
    }

    override fun setOwner(owner: ClassNode): FunctionCopier {
        return this
    }

    override fun getDuration(): Long = (delegate as ExoVideoPlayer).getDuration()

    /**
     * A null array is stored as an empty one, so getEntries afterwards returns null again.
     */
    override fun setEntries(entries: Array<LogEntry>?) {
        val state = delegate as MetricsState
        state.d.b = entries ?: LogEntry.emptyEntries()
        state.a()
    }

    /**
     * An empty array is reported as null, so callers cannot tell an empty array from one that was
     * never set.
     */
    override fun getEntries(): Array<LogEntry>? {
        val entries = (delegate as MetricsState).d.b
        return if (entries.isEmpty()) null else entries
    }

    override fun get(): Any? = delegate as StateValue

    /**
     * The new program becomes the delegate before any lookups, so each later cast reads it; after
     * a GlException it stays the delegate even though setup stopped partway.
     */
    open fun initProgram() {
        try {
            val program = GlProgram()
            delegate = program
            GLES20.glGetUniformLocation(program.programId, "uMvpMatrix")
            GLES20.glGetUniformLocation((delegate as GlProgram).programId, "uTexMatrix")
            GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation((delegate as GlProgram).programId, "aPosition"))
            // The error check runs after each vertex attribute is enabled, so a failure is raised
            // as a GlException and logged below.
            GlUtil.checkGlError()
            GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation((delegate as GlProgram).programId, "aTexCoords"))
            GlUtil.checkGlError()
            GLES20.glGetUniformLocation((delegate as GlProgram).programId, "uTexture")
        } catch (e: GlException) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", e)
        }
    }

    /**
     * There are two cases: a callback from the pending provider finishes a route transfer, and a
     * callback from the selected provider refreshes the selected route.
     */
    open fun onRoutesChanged(provider: RouteProvider?, groupRoute: RouteDescriptor?, routes: ArrayList<*>?) {
        val router = delegate as RouterCore
        // A group route is needed to build the new entry; if it is null, the pending case is
        // skipped and the call may fall through to the selected-provider check.
        if (provider === router.pendingProvider && groupRoute != null) {
            val providerRecord = router.pendingRoute.providerRecord
            val routeId = groupRoute.getId()
            val uniqueId = router.assignUniqueId(providerRecord, routeId)
            val route = RouteEntry(providerRecord, routeId, uniqueId, false)
            route.applyDescriptor(groupRoute)
            if (router.selectedRoute === route) {
                return
            }
            val pendingProvider = router.pendingProvider
            val pendingRoute = router.pendingRoute
            val notifier = router.transferNotifier
            // An unfinished, uncancelled transfer is marked cancelled and its controller is
            // unselected with reason 0 and released before the new transfer replaces it.
            if (notifier != null) {
                if (!notifier.finished && !notifier.cancelled) {
                    notifier.cancelled = true
                    val controller = notifier.controller
                    if (controller != null) {
                        controller.onUnselect(0)
                        controller.onRelease()
                    }
                }
                router.transferNotifier = null
            }
            // The transfer starts with reason 3; the pending fields are cleared only afterwards,
            // because this constructor reads them.
            val transfer = TransferNotifier(router, route, pendingProvider, 3, pendingRoute, routes)
            router.transferNotifier = transfer
            transfer.start()
            router.pendingRoute = null
            router.pendingProvider = null
        } else if (provider === router.selectedProvider) {
            // The descriptor update needs a group route, but the member list is updated in either
            // case.
            if (groupRoute != null) {
                router.updateRoute(router.selectedRoute, groupRoute)
            }
            router.selectedRoute.updateMembers(routes)
        }
    }

    constructor(kind: Int) : this(kind, null)

    /**
     * Registry helpers need this kind 13 form.
     */
    constructor(builder: RegistryBuilder) : this(13, builder)

    constructor(item: work.WorkItem?, handle: Handle?) : this(0, item)

    /**
     * Kind 8 supplies the container that the function and property visits wrap.
     */
    constructor(container: ReflectContainer) : this(8, container)

    /**
     * Starts with an empty SparseArray whose initial capacity is 10.
     */
    constructor() : this(14, SparseArray<Any>(10))

    /**
     * "connectivity" is the Context.CONNECTIVITY_SERVICE name, so the delegate is the system
     * ConnectivityManager.
     */
    constructor(context: Context) : this(26, context.getSystemService("connectivity") as ConnectivityManager)

    /**
     * A null token throws before a controller is built; otherwise the delegate is the API 29
     * controller on SDK 29 and later, and the base controller below that.
     */
    constructor(context: Context?, sessionToken: SessionToken?) : this(18, null) {
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        Collections.synchronizedSet(HashSet<Any>())
        delegate = if (Build.VERSION.SDK_INT >= 29) {
            ControllerImplApi29(context, sessionToken)
        } else {
            ControllerImplBase(context, sessionToken)
        }
    }
}
