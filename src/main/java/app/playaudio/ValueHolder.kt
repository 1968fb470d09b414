/*
 * ValueHolder is one class that plays many unrelated roles, chosen by the integer kind each
 * constructor stores, with first and second holding whatever that role needs. Its roles include
 * color stops, an EditText emoji helper, a network callback that reports responses and failures
 * before forwarding them, a per-class cache, an extension field writer, a slot reuse policy, a
 * stack trace trimmer, fragment lifecycle dispatch and a method descriptor registry. Each method
 * casts first and second to the types its matching constructor stored. Calling a method on a
 * holder built for another role therefore fails with ClassCastException. Most methods do not check
 * kind; only get(), toString() and the constructors branch on it.
 */
package app.playaudio

import D1.Q_2
import D1.q_2
import D1.y_2
import G.v_2
import K4.p_2
import L.U_2
import L.h0_2
import app.tasks.o_2
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.datastore.preferences.protobuf.i0_2
import app.retrofit.AlreadyConsumedResponseBody as ErrorResponseBody
import app.retrofit.ReportingCall
import com.google.android.gms.tasks.Task
import com.google.gson.JsonParseException
import com.yandex.music.shared.play.audio2.db.PlayAudioDatabase_Impl
import effects.EffectController
import app.api.ErrorInfo as ApiError
import events.NetworkEventListener
import events.ResponseEvent
import events.ResponseInfo
import exceptions.NetworkFailureException
import httpreports.HttpErrorReports
import okhttp3.ResponseBody as N_2
import logging.Logger
import mappers.ErrorMappers
import nd.L_2
import reports.NetworkErrorReport
import requests.RequestInfoFactory
import settings.EffectSettings
import settings.GuardedState
import sizes.ResponseSizes
import storage.PlayAudioInsertionAdapter
import u0.G_2
import u0.Z_2
import u0.a0_2
import w0.D_2
import y1.l_2
import y1.s_2
import y1.t_2
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

/**
 * A multi-purpose holder whose two slots are interpreted according to its kind.
 *
 * @property kind Selects how [first] and [second] are used.
 * @property first The primary slot.
 * @property second The secondary slot.
 */
class ValueHolder : a0_2, A2.b_2, a4.g_2, S4.a_2, ye.f_2, W1.f_2, l_2 {
    /**
     * Every constructor sets this. Only get(), toString() and the two constructors that take a
     * kind read it afterwards.
     */
    var kind: Int = 0
    @JvmField var first: Any? = null
    var second: Any? = null

    /**
     * Note the swap: the owner goes into second and the dialog into first, the reverse of the
     * parameter order.
     */
    constructor(owner: q_2?, dialog: AlertDialog?) {
        kind = 8
        second = owner
        first = dialog
    }

    /**
     * Generic constructor for roles without a dedicated one. J and P need a ReportingCall in first
     * and a ye.f_2 delegate in second, and get() with kind 3 needs an Sa.a_2 in first; only this
     * constructor can store those types.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Any kind other than 22 sets up the toString() role. first becomes a list of "name=value"
     * strings filled by addEntry, and second supplies the class name printed in front.
     */
    constructor(kind: Int, second: Any?) {
        this.kind = kind
        when (kind) {
            22 -> {
                // Same initial state as ValueHolder(22)
                first = L.d_2.I(false, U_2.f)
                this.second = L.d_2.I(second, U_2.f)
                L.d_2.I(second, U_2.f)
            }
            else -> {
                this.second = second
                // toString() with kind 9 needs first to be an ArrayList, which this branch
                // provides. The kind-only constructor would put a LinkedHashMap there instead.
                first = ArrayList<String>()
            }
        }
    }

    /**
     * Kind 4 is a lazy per-class cache. getOrCompute calls the factory on a miss and keeps results
     * in the ConcurrentHashMap, so lookups from several threads share one map without external
     * locking.
     */
    constructor(factory: ((Class<*>) -> Any)?) {
        kind = 4
        first = factory
        second = ConcurrentHashMap<Class<*>, Any?>()
    }

    /**
     * Kind 2 serves the fragment lifecycle dispatch methods. A CopyOnWriteArrayList lets them
     * iterate over a snapshot even if the list changes during a callback.
     */
    constructor(fragmentManager: Q_2) {
        kind = 2
        first = fragmentManager
        second = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Kind 13 pairs a query with its bind arguments; i() hands second to re.l_2.e together with
     * the program.
     */
    constructor(query: String, args: Array<Any?>?) {
        kind = 13
        first = query
        second = args
    }

    /**
     * Kind 11 feeds h(). It tries strategies[0] first and keeps the N9.d_2 in second as the
     * fallback trimmer.
     */
    constructor(strategies: Array<S4.a_2>?) {
        kind = 11
        first = strategies
        second = N9.d_2()
    }

    /**
     * getStateValue() later reads second as an h0_2 whose value must be a G_2.
     */
    constructor(owner: D_2?, initial: G_2?) {
        kind = 23
        first = owner
        second = L.d_2.I(initial, U_2.f)
    }

    /**
     * Kind 0 keeps the database next to a PlayAudioInsertionAdapter created for it with argument
     * 1.
     */
    constructor(database: PlayAudioDatabase_Impl) {
        kind = 0
        first = database
        second = PlayAudioInsertionAdapter(database, 1)
    }

    /**
     * Delegates with null arguments, so i() passes null to re.l_2.e for such a holder.
     */
    constructor(query: String) : this(query, null as Array<Any?>?)

    /**
     * Kind 20 serves applyStyledAttributes, wrapInputConnection and setEmojiCompatEnabled. All
     * three reach the emoji machinery through the j5.c_2 in second.
     */
    constructor(editText: EditText) {
        kind = 20
        first = editText
        second = j5.c_2(editText)
    }

    /**
     * Only second is set; first stays null for kind 17.
     */
    constructor(response: K_2?) {
        kind = 17
        second = response
    }

    /**
     * Kind 1 serves c() and d(). The LinkedHashMap is a scratch table of per-content-type counts
     * that c() rebuilds on every call.
     */
    constructor(contentFactory: B.K_2?) {
        kind = 1
        first = contentFactory
        second = LinkedHashMap<Any?, Int>()
    }

    /**
     * Kind 14 leaves both slots null. Unlisted kinds get two empty LinkedHashMaps. Kind 22 sets
     * only first, so second stays null, unlike the (kind, second) constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // Preset values written before the settings are stored. collectValue applies this
                // same object to the controller each time it runs.
                val settings = EffectSettings(1)
                settings.isActive.j(null, true)
                settings.isVisible.j(null, true)
                settings.isEnabled.j(null, true)
                settings.isAvailable.j(null, true)
                settings.offset.j(null, 0.0f)
                settings.minimum.j(null, 5.0f)
                settings.maximum.j(null, 100.0f)
                settings.step.j(null, 10.0f)
                settings.shift.j(null, -2.0f)
                settings.position.j(null, 0.0f)
                first = settings
                // GuardedState holds the latest controller state. collectValue writes it only
                // while holding its lock.
                second = GuardedState()
            }
            14 -> {}
            18 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
            22 -> first = L.d_2.I(false, U_2.f)
            24 -> {
                // Kind 24 pairs an N.d_2 built over 16 empty reference slots with a queue meant
                // for those references.
                first = N.d_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }
            else -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Builds parallel color and position arrays of colors.size. positions needs at least that many
     * entries, or indexing throws. Each element must be an Int or Float, or the cast throws.
     * Example: colors [c1, c2, c3] and positions [0f, 0.3f, 1f] give IntArray(3) and FloatArray(3)
     * copied index by index.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 15
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (index in 0 until size) {
            (first as IntArray)[index] = colors[index] as Int
            (second as FloatArray)[index] = positions[index] as Float
        }
    }

    /**
     * Two stops placed at positions 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 15
        first = intArrayOf(startColor, endColor)
        second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops evenly spaced at 0, 0.5 and 1, so the center color sits at the midpoint.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 15
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 6 serves s0(): the controller goes into second and the executor into first; name is not
     * stored.
     */
    constructor(controller: K4.l_2?, executor: ExecutorService?, name: String?) {
        kind = 6
        second = controller
        first = executor
    }

    /**
     * Kind 16 serves addMethodDescriptor, which prefixes each signature with className and stores
     * entries into builder.a.
     */
    constructor(builder: H1.d_2?, className: String) {
        kind = 16
        second = builder
        first = className
    }

    /**
     * Kind 21 keeps the entry iterator in first and the next unwritten entry in second. With no
     * entries, second stays null, so writeFields returns at once.
     */
    constructor(extensions: nd.k_2) {
        kind = 21
        val fieldSet = extensions.a
        val iterator = (fieldSet.a.entries as i0_2).iterator()
        first = iterator
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    // --- Getters ---
    fun getStateValue(): G_2 = (second as h0_2).value as G_2

    /**
     * Returns the spannable that b() creates lazily. It is null until b() has attached at least
     * one span.
     */
    override fun a(): Any? = first as y1.v_2?

    override fun f(): String = first as String

    /**
     * Builds a new instance on every call; nothing is cached. Kind 3 makes an F2.i_2 from fresh
     * clocks, F2.a_2.f, the value from first's provider, and second. Any other kind makes a z2.f_2
     * from the Context in first's a and the value from second's provider.
     */
    override fun get(): Any {
        return when (kind) {
            3 -> {
                val clock = q4.e_2(2)
                val uptimeClock = i8.m_2()
                val defaults = F2.a_2.f
                val dependency = (first as Sa.a_2).get()
                F2.i_2(clock, uptimeClock, defaults, dependency as F2.k_2, second as jc.a_2)
            }
            else -> {
                val context = (first as A0.b_2).a as Context
                val factory = (second as z2.e_2).get()
                z2.f_2(context, factory as z2.d_2)
            }
        }
    }

    // --- Business Logic ---
    fun applyStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Attribute index 14 of styleable i.a_2.h decides the emoji setting and defaults to true
        // when absent. The TypedArray is recycled in finally, so it is returned even if reading
        // throws, and only then is the flag applied.
        val editText = first as EditText
        val typedArray = editText.context.obtainStyledAttributes(attrs, i.a_2.h, defStyleAttr, 0)

        val isEnabled: Boolean
        try {
            isEnabled = if (typedArray.hasValue(14)) {
                typedArray.getBoolean(14, true)
            } else {
                true
            }
        } finally {
            typedArray.recycle()
        }
        setEmojiCompatEnabled(isEnabled)
    }

    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): A1.b_2? {
        // A null connection yields null. A connection that is already an A1.b_2 is returned as is,
        // so repeated calls never wrap twice. Any other connection is wrapped with the helper's
        // EditText and the editor info.
        val helper = second as j5.c_2
        val result: InputConnection?
        if (connection == null) {
            result = null
        } else {
            val internal = helper.b as v_2
            result = if (connection !is A1.b_2) {
                A1.b_2(internal.b as EditText, connection, info)
            } else {
                connection
            }
        }
        return result as A1.b_2?
    }

    fun setEmojiCompatEnabled(enabled: Boolean) {
        // Does nothing when the flag already matches. Otherwise it first removes the watcher's
        // earlier callback from y1.g_2.a()'s callback set under its write lock, which is released
        // in finally. It then stores the flag and, when enabling, passes the current load state to
        // A1.i_2.a.
        val watcher = ((second as j5.c_2).b as v_2).c as A1.i_2
        if (watcher.c != enabled) {
            if (watcher.b != null) {
                val emojiCompat = y1.g_2.a()
                val callback = watcher.b
                H9.a_2.g(callback, "initCallback cannot be null")
                val lock = emojiCompat.a
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.c = enabled
            if (enabled) {
                val loadState = y1.g_2.a().b()
                A1.i_2.a(watcher.a, loadState)
            }
        }
    }

    // Writes the pending extension entries whose field number is below [end].
    fun writeFields(end: Int, output: C3.G_2) {
        // Entries must arrive in ascending field number, because the loop stops at the first entry
        // whose number is at least end. Example: pending numbers 3, 5, 9 with end = 6 write 3 and
        // 5 and leave second at 9. A later call with end = 10 writes 9 and sets second to null.
        while (true) {
            val entry = second as Map.Entry<*, *>?
            if (entry == null || (entry.key as nd.l_2).a >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as nd.l_2
            val value = (second as Map.Entry<*, *>).value
            val type = descriptor.b
            val isRepeated = descriptor.c
            val number = descriptor.a
            if (isRepeated) {
                for (element in value as List<*>) {
                    // Group elements are framed by passing the field number with 3 before the
                    // message and 4 after it, the protobuf start-group and end-group wire types.
                    // Other types pass type.b and then let nd.h.k write the value.
                    if (type == L_2.GROUP) {
                        val message = element as nd.b_2
                        output.I(number, 3)
                        message.f(output)
                        output.I(number, 4)
                        continue
                    }
                    output.I(number, type.b)
                    nd.h.k(output, type, element)
                }
            } else if (type == L_2.GROUP) {
                val message = value as nd.b_2
                output.I(number, 3)
                message.f(output)
                output.I(number, 4)
            } else {
                output.I(number, type.b)
                nd.h.k(output, type, value)
            }
            // Advance to the next entry, or set second to null so every later call returns at
            // once.
            val iterator = first as Iterator<*>
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

    /**
     * Only a NetworkFailureException is reported to the listener, with request info built from
     * call.r() and the wrapper's annotations. The delegate is then always called, and it receives
     * the wrapper rather than the incoming call.
     */
    override fun J(call: ye.c_2, e: Throwable?) {
        val wrappedCall = first as ReportingCall
        if (e is NetworkFailureException) {
            val listener = wrappedCall.eventListener
            val request = call.r()
            val requestInfo = RequestInfoFactory.create(request, wrappedCall.annotations)
            val failure = e.failure
            listener.onNetworkFailure(NetworkErrorReport(requestInfo, failure))
        }
        (second as ye.f_2).J(wrappedCall, e)
    }

    /**
     * The request info comes from the inner response's request when one exists, else from the raw
     * response. Success emits a ResponseEvent with the body size and forwards the response.
     * Failure parses the error body, reports an HTTP error and forwards an error Response instead
     * of the original.
     */
    override fun P(call: ye.c_2, response: K_2) {
        val wrappedCall = first as ReportingCall
        val annotations = wrappedCall.annotations
        val rawResponse = response.b as ie.K_2
        val innerResponse = rawResponse.j
        val requestInfo = RequestInfoFactory.create((innerResponse ?: rawResponse).a, annotations)
        val endpoint = requestInfo.endpoint as String
        val responseInfo = ResponseInfo(rawResponse.k, rawResponse.l, endpoint)
        val isSuccessful = rawResponse.f()
        val callback = second as ye.f_2
        val listener: NetworkEventListener = wrappedCall.eventListener
        if (isSuccessful) {
            listener.onResponse(ResponseEvent(responseInfo, 0L, ResponseSizes.bodySize(response)))
            callback.P(wrappedCall, response)
        } else {
            val gson = wrappedCall.gson
            val parsesErrorResponse = wrappedCall.parsesErrorResponse
            // With parsesErrorResponse set, the body is read as an ErrorResponse and mapped
            // through ErrorMappers. Otherwise it is read directly as ApiError. With no body,
            // apiError stays null either way.
            val errorBody = response.d as N_2?
            val apiError: ApiError?
            if (parsesErrorResponse) {
                if (errorBody != null) {
                    val parsed: Any? = try {
                        gson.fromJson(errorBody.a(), ErrorResponse::class.java)
                    } catch (e1: Exception) {
                        // IllegalStateException, JsonParseException, NumberFormatException and
                        // IOException count as unparsable bodies and give null. Any other
                        // exception is logged and rethrown, so it escapes P before the listener or
                        // delegate is called.
                        if (e1 !is IllegalStateException && e1 !is JsonParseException
                            && e1 !is NumberFormatException && e1 !is IOException
                        ) {
                            Logger.log(
                                7, "runWithGsonErrorCatching",
                                "Unexpected exception, converter don't should throw it", e1
                            )
                            throw e1
                        }
                        null
                    }
                    val errorResponse = parsed as ErrorResponse?
                    apiError = if (errorResponse != null) {
                        ErrorMappers.toApiError(errorResponse)
                    } else {
                        null
                    }
                } else {
                    apiError = null
                }
            } else if (errorBody != null) {
                val parsed: Any? = try {
                    gson.fromJson(errorBody.a(), ApiError::class.java)
                } catch (e1: Exception) {
                    if (e1 !is IllegalStateException && e1 !is JsonParseException
                        && e1 !is NumberFormatException && e1 !is IOException
                    ) {
                        Logger.log(
                            7, "runWithGsonErrorCatching", "Unexpected exception, converter don't should throw it",
                            e1
                        )
                        throw e1
                    }
                    null
                }
                apiError = parsed as ApiError?
            } else {
                apiError = null
            }
            // The report carries the parsed error only when parsing produced one.
            if (apiError != null) {
                listener.onHttpError(HttpErrorReports.withError(response, requestInfo, apiError))
            } else {
                listener.onHttpError(HttpErrorReports.withoutError(response, requestInfo))
            }
            val details = if (apiError != null) apiError.details() else null
            // The delegate receives the raw response's metadata, with a body that carries the
            // error details or null.
            callback.P(wrappedCall, retrofit2.Response.error<Any?>(ErrorResponseBody(details, errorBody!!), rawResponse))
        }
    }

    /**
     * Always returns true. Metadata with bit 4 set in c is skipped without a span. Otherwise the
     * spannable is created on first use, wrapping a non-Spannable input in a SpannableString, and
     * a span is added with flags 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    override fun b(sequence: CharSequence, start: Int, end: Int, metadata: s_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if ((first as y1.v_2?) == null) {
            first = y1.v_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = t_2(metadata)
        (first as y1.v_2).setSpan(span, start, end, 33)
        return true
    }

    // Keeps at most 7 slots per content type for reuse.
    override fun c(slotIds: Z_2) {
        // Counts start from zero on every call, and ids are kept in iteration order. Example: nine
        // ids of one content type keep the first seven and remove the eighth and ninth. slotIds.a
        // must support Iterator.remove.
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.a.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (first as B.K_2).b(slotId)
            val count = counts[contentType] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            counts[contentType] = count + 1
        }
    }

    /**
     * A slot may be reused only for another slot of the same content type. Two null types also
     * compare equal.
     */
    override fun d(slotId: Any?, reusableSlotId: Any?): Boolean {
        val contentFactory = first as B.K_2
        return contentFactory.b(slotId) == contentFactory.b(reusableSlotId)
    }

    override fun h(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer are returned unchanged.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = first as Array<S4.a_2>
        var trimmed = elements
        // The loop visits only index 0, so only the first strategy is applied, and strategies must
        // hold at least one element. Example: a 3000-frame trace goes to strategies[0]; if more
        // than 1024 frames remain, the N9.d_2 in second trims the result.
        for (index in 0 until 1) {
            val strategy = strategies[index]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.h(elements)
        }
        // Falls back to the trimmer in [second] when the strategies leave too many frames
        return if (trimmed.size > 1024) (second as N9.d_2).h(trimmed) else trimmed
    }

    override fun i(program: W1.e_2?) {
        re.l_2.e(program, second as Array<Any?>?)
    }

    override fun s0(result: Any?): o_2 {
        val task: o_2
        // Null settings log a warning and give a task from k7.a_2.q(null). Otherwise the two tasks
        // built from controller.e, the second one run on the stored executor, are combined through
        // k7.a_2.A.
        if ((result as R4.b_2?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = k7.a_2.q(null)
        } else {
            val controller = second as K4.l_2
            task = k7.a_2.A(
                Arrays.asList<Task<*>>(p_2.b(controller.e), controller.e.m.q0(first as ExecutorService, null))
            )
        }
        return task
    }

    suspend fun collectValue(controller: EffectController) {
        // Settings are applied before the state is read, so the state reflects them.
        controller.applySettings(first as EffectSettings)
        val holder = second as GuardedState
        val state = controller.currentState()
        val lock = holder.lock
        lock.lock()
        try {
            // onValueChanged runs while holder.value still holds the previous state, and both
            // steps happen under the lock, released in finally even if the callback throws.
            holder.onValueChanged(state)
            holder.value = state
        } finally {
            lock.unlock()
        }
    }

    // --- Fragment lifecycle callbacks ---
    // Each one first dispatches to the parent fragment's manager.

    fun dispatchOnActivityCreated(f: y_2, recursive: Boolean) {
        // The parent's manager is always called with recursive = true, whatever this call
        // received. Only the iteration below depends on the argument.
        val parent = (first as Q_2).y
        if (parent != null) {
            // Propagation goes up through each parent's k().o until a manager has no parent.
            parent.k().o.dispatchOnActivityCreated(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same parent propagation as the other dispatch methods; the host read from w.b plays no
     * further part here.
     */
    fun dispatchOnAttached(f: y_2, recursive: Boolean) {
        val fragmentManager = first as Q_2
        val hostActivity = fragmentManager.w.b
        val parent = fragmentManager.y
        if (parent != null) {
            parent.k().o.dispatchOnAttached(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnCreated(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnCreated(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnDestroyed(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnDestroyed(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnDetached(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnDetached(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnPaused(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnPaused(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnPreAttached(f: y_2, recursive: Boolean) {
        val fragmentManager = first as Q_2
        val hostActivity = fragmentManager.w.b
        val parent = fragmentManager.y
        if (parent != null) {
            parent.k().o.dispatchOnPreAttached(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnPreCreated(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnPreCreated(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnResumed(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnResumed(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * outState is passed unchanged to the parent's dispatcher.
     */
    fun dispatchOnSaveInstanceState(f: y_2, outState: Bundle?, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnSaveInstanceState(f, outState, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnStarted(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnStarted(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnStopped(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnStopped(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The created view v is forwarded unchanged to the parent's dispatcher.
     */
    fun dispatchOnViewCreated(f: y_2, v: View, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnViewCreated(f, v, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchOnViewDestroyed(f: y_2, recursive: Boolean) {
        val parent = (first as Q_2).y
        if (parent != null) {
            parent.k().o.dispatchOnViewDestroyed(f, true)
        }
        val iterator = (second as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The name comes second in the argument list but first in the text: addEntry(3, "count")
     * appends "count=3".
     */
    fun addEntry(f: Any?, v: String?) {
        (first as MutableList<String>).add("$v=$f")
    }

    /**
     * Kind 9 prints second's simple class name followed by the entries joined by ", " in braces.
     * Example: a Foo with entries ["a=1", "b=2"] gives "Foo{a=1, b=2}". second must be non-null.
     * Every other kind uses the default Object.toString().
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = first as ArrayList<*>
                val size = entries.size
                for (index in 0 until size) {
                    builder.append(entries[index] as String)
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Number key listeners and listeners that are already A1.e_2 pass through unchanged, null
     * stays null, and any other listener is wrapped once.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return when (keyListener) {
            is NumberKeyListener -> keyListener
            is A1.e_2 -> keyListener
            null -> null
            else -> A1.e_2(keyListener)
        }
    }

    /**
     * When two threads miss at the same time, both may run the factory. putIfAbsent keeps only the
     * first stored value, and both callers return that same instance. The factory must not return
     * null, since ConcurrentHashMap rejects null values.
     */
    fun getOrCompute(k: Class<*>): Any? {
        val m = second as ConcurrentHashMap<Class<*>, Any?>
        var v = m[k]
        if (v == null) {
            v = (first as (Class<*>) -> Any)(k)
            v = m.putIfAbsent(k, v) ?: v
        }
        return v
    }

    /**
     * The block fills the builder first, and the descriptor is read from it only afterwards. The
     * key is "className.name(params)ret", where the parameter types are joined through fd.p_2.a. A
     * one-character return type such as "V" is used as is, while longer ones pass through R1.b_2.d
     * with ';' and "L".
     */
    fun addMethodDescriptor(functionName: String, platformName: String, block: (ed.n_2) -> Unit) {
        val signatures = (second as H1.d_2).a
        val builder = ed.n_2(this, functionName, platformName)
        block(builder)
        val parameters = builder.c
        val parameterTypes = parameters.map { (it as Pair<*, *>).first as String }
        val ret = builder.d.first as String
        val name = builder.a
        val jvmDescriptor = StringBuilder().append(name).append('(')
            .append(parameterTypes.joinToString("", transform = fd.p_2.a))
            .append(')').append(if (ret.length > 1) R1.b_2.d(';', "L", ret) else ret).toString()
        val internalName = first as String
        val signature = "$internalName.$jvmDescriptor"
        val returnQualifier = builder.d.second as ed.p_2?
        val parameterQualifiers = parameters.map { (it as Pair<*, *>).second as ed.p_2? }
        // The stored value pairs the return qualifier and per-parameter qualifiers, in parameter
        // order, with builder.b.
        signatures.put(signature, ed.l_2(returnQualifier, parameterQualifiers, builder.b))
    }
}
