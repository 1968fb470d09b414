package app.ui.compat

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.sp
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import app.datasource.SourceFailureException
import app.di.modules.ModuleLambda
import app.errors.ContentTypeError
import app.track.fetch.ErrorBase
import app.errors.ErrorMapping
import app.errors.ErrorPolicy
import app.errors.FormatError
import app.errors.HttpStatusError
import app.track.fetch.IoException
import app.errors.NetworkError
import app.errors.NoSpaceError
import app.errors.ParsingError
import app.errors.SourceError
import app.errors.StorageError
import app.errors.UnauthorizedError
import app.playback.PlaybackBuilder
import app.visitor2.QueueStateVisitor
import app.registry.ProviderRegistry
import app.playable.PlaybackSnapshot
import app.util.causeChain
import ru.yandex.video.data.PlaybackParameters
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.net.ssl.SSLException

abstract class ComposeUtils() {

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    companion object {
        @JvmStatic
        @Composable
        fun ProvideCompositionLocals(
            vararg compositionLocalProviders: ProvidedValue<*>,
            darkTheme: Boolean = (LocalConfiguration.current.uiMode and 0x30) == 32,
            content: @Composable () -> Unit,
        ) {
            // The theme wraps the providers, so the provided locals and the content both see these
            // colors.
            themeColors(darkTheme) {
                CompositionLocalProvider(*compositionLocalProviders, content = content)
            }
        }

        @JvmStatic
        @Composable
        fun BackHandler(
            isEnabled: Boolean,
            onBack: () -> Unit,
        ) {
            // The callback is created once, so it reads onBack through this state to always call
            // the latest lambda.
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(isEnabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            // Runs after every successful composition, so the enabled flag follows isEnabled
            // without rebuilding the callback.
            SideEffect {
                backCallback.isEnabled = isEnabled
            }
            // Throws IllegalStateException when no dispatcher owner is in the composition.
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Re-registers when the lifecycle owner or dispatcher changes. The old registration is
            // removed on dispose so no stale callback stays attached.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        @JvmStatic
        fun buildPlaybackParameters(
            playbackRequest: (PlaybackBuilder) -> Unit,
            extendForHistory: Boolean,
        ): PlaybackParameters {
            val builder = PlaybackBuilder().apply(playbackRequest)
            PlaybackParameters(endlessPlayback = extendForHistory, queueId = null)
            // queueId is always null. Unset nullable flags default to false.
            return PlaybackParameters(
                playableId = builder.playableId,
                endlessPlayback = extendForHistory,
                repeatOne = builder.repeatOne,
                shuffle = builder.shuffle,
                queueId = null,
                queue = builder.queue,
                containerPausable = builder.containerPausable ?: false,
                loading = builder.loading ?: false,
                orderViolation = builder.orderViolation ?: false,
            )
        }

        @JvmStatic
        @Composable
        fun themeColors(isDarkTheme: Boolean, content: @Composable () -> Unit) {
            val colors = if (isDarkTheme) {
                darkColors(
                    surface = ColorSupport.color(2131099688),
                    onSurface = ColorSupport.color(2131099779),
                    onBackground = ColorSupport.color(2131099781),
                    primary = ColorSupport.color(2131099779),
                )
            } else {
                lightColors(
                    surface = ColorSupport.color(2131099687),
                    onSurface = ColorSupport.color(2131099778),
                    onBackground = ColorSupport.color(2131099780),
                    primary = ColorSupport.color(2131099778),
                )
            }
            // body1 is taken from the enclosing MaterialTheme with letter spacing forced to zero.
            MaterialTheme(
                colors = colors,
                typography = Typography(body1 = MaterialTheme.typography.body1.copy(letterSpacing = 0.sp)),
                content = content,
            )
        }

        @JvmStatic
        fun httpErrorMapping(pairs: Array<out Pair<*, *>>, policy: ErrorPolicy): ErrorMapping {
            // The pairs are spread before the named policy argument.
            return ErrorMapping(HttpStatusError::class, ModuleLambda(28), *pairs, policy = policy)
        }

        @JvmStatic
        @Composable
        fun resolveThemedColor(lightColor: Int, darkColor: Int): ComposeColor {
            // Follows the palette of the current MaterialTheme rather than the system night
            // setting.
            val isLight = MaterialTheme.colors.isLight
            val resolvedColor = if (!isLight) darkColor else lightColor
            return ColorSupport.color(resolvedColor)
        }

        @JvmStatic
        fun appendPlaceholders(count: Int, sql: StringBuilder) {
            repeat(count) { index ->
                sql.append("?")
                if (index < count - 1) {
                    sql.append(",")
                }
            }
        }

        @JvmStatic
        fun createType(
            classifier: Fc.d_2,
            arguments: List<Fc.B_2>,
            nullable: Boolean,
            annotations: List<Annotation>,
        ): Ic.r0_2 {
            val descriptor = (classifier as? Ic.C_2)?.descriptor
            if (descriptor != null) {
                val typeConstructor = descriptor.l0()
                val parameters = typeConstructor.parameters
                // The argument count must equal the class's declared type parameter count, or
                // IllegalArgumentException is thrown.
                if (parameters.size != arguments.size) {
                    throw IllegalArgumentException(
                        "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided.",
                    )
                }
                val attributes = if (annotations.isEmpty()) Dd.J_2.c else Dd.J_2.c
                val typeParameters = typeConstructor.parameters
                val projections = arguments.mapIndexed { index, projection ->
                    val type = (projection.b as Ic.r0_2?)?.a
                    // With a variance, the argument's type must be non-null (!! throws otherwise).
                    // A null variance builds the projection from the class's own parameter at that
                    // index.
                    when (projection.a) {
                        Fc.C_2.INVARIANT -> Dd.H_2(type!!, Dd.c0_2.INVARIANT)
                        Fc.C_2.IN -> Dd.H_2(type!!, Dd.c0_2.IN_VARIANCE)
                        Fc.C_2.OUT -> Dd.H_2(type!!, Dd.c0_2.OUT_VARIANCE)
                        null -> Dd.H_2(typeParameters[index])
                    }
                }
                return Ic.r0_2(Dd.c_2.u(attributes, typeConstructor, projections, nullable), null)
            }
            // Reached when the classifier is not an Ic.C_2 or has no descriptor.
            throw Ic.u0_2("Cannot create type for an unsupported classifier: $classifier (${classifier.javaClass})")
        }

        // Cached lookup first, then inflation from XML, falling back to the framework.
        @JvmStatic
        fun loadColorStateList(context: Context, id: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            val key = c1.l_2(resources, theme)
            var list: ColorStateList? = null
            // The lock covers only the lookup. Inflation below runs outside it.
            var result: ColorStateList? = synchronized(c1.n_2.c) {
                val array = c1.n_2.b[key]
                if (array != null && array.size() > 0) {
                    val entry = array.get(id)
                    if (entry != null) {
                        // An entry is reused only if it matches the current configuration and the
                        // theme hash, with 0 standing for no theme. A mismatched entry is dropped.
                        if (entry.b == resources.configuration &&
                            (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())
                        ) {
                            return@synchronized entry.a
                        }
                        array.remove(id)
                    }
                }
                null
            }
            if (result == null) {
                // Reuses the TypedValue stored in c1.n_2.a, creating it on first use.
                val threadValue = c1.n_2.a
                var value = threadValue.get()
                if (value == null) {
                    value = TypedValue()
                    threadValue.set(value)
                }
                resources.getValue(id, value, true)
                val type = value.type
                // Types 28 to 31 are TypedValue's color-int range. Those values have no XML to
                // inflate and go straight to the framework.
                if (type < 28 || type > 31) {
                    val xml = resources.getXml(id)
                    try {
                        list = c1.c_2.a(resources, xml, theme)
                    } catch (throwable: Exception) {
                        // An inflation failure is only logged, and the framework path below is
                        // used instead.
                        Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", throwable)
                    }
                }
                val inflated = list
                // Only XML-inflated lists are cached. Framework results are looked up again on
                // each call.
                if (inflated != null) {
                    synchronized(c1.n_2.c) {
                        val cache = c1.n_2.b
                        var array = cache[key]
                        if (array == null) {
                            array = SparseArray()
                            cache[key] = array
                        }
                        array.append(id, c1.k_2(inflated, key.a.configuration, theme))
                        result = inflated
                    }
                } else {
                    result = c1.j.b(resources, id, theme)
                }
            }
            return result
        }

        @JvmStatic
        fun loadDrawable(context: Context, id: Int): Drawable? {
            return m.r0_2.b().c(context, id)
        }

        @JvmStatic
        fun readList(state: PlaybackSnapshot): List<*>? {
            return ProviderRegistry.get(state, QueueStateVisitor.queueList) as List<*>?
        }

        @JvmStatic
        fun scheduleAtFixedRateSafely(
            service: ScheduledExecutorService,
            runnable: Runnable?,
            initialDelay: Long,
            period: Long,
            unit: TimeUnit,
        ): ScheduledFuture<*>? {
            // Any Throwable from scheduling, such as rejection after shutdown, is logged and
            // turned into a null return, so callers must handle null. Failures inside the task
            // surface through the future, not here.
            val result = runCatching { service.scheduleAtFixedRate(runnable, initialDelay, period, unit) }
            result.exceptionOrNull()?.let { error ->
                Log.e(null, "Exception occurred in scheduleAtFixedRateSafely", error)
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun scheduleSafely(
            service: ScheduledExecutorService,
            runnable: Runnable?,
            delay: Long,
            unit: TimeUnit,
        ): ScheduledFuture<*>? {
            val result = runCatching { service.schedule(runnable, delay, unit) }
            result.exceptionOrNull()?.let { error ->
                Log.e(null, "Exception occurred in submitSafely", error)
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun submitSafely(
            service: ExecutorService,
            runnable: Runnable?,
        ): Future<*>? {
            val result = runCatching { service.submit(runnable) }
            result.exceptionOrNull()?.let { error ->
                Log.e(null, "Exception occurred in submitSafely", error)
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            // Alpha is scaled to 0..1. For example, 0x80FF0000 gives 128/255 and the string
            // "rgba(255,0,0,0.502)".
            val array: Array<Any> = arrayOf(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                (Color.alpha(color) / 255.0),
            )
            // Locale.US keeps a dot as the decimal separator.
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *array)
        }

        @JvmStatic
        fun mapNetworkException(error: IOException, host: String?): ErrorBase {
            // Order matters, since the first match wins. Errors already mapped pass through
            // unchanged.
            if (error is ErrorBase) {
                return error
            }
            // A full disk anywhere in the cause chain takes precedence over every other
            // classification.
            for (cause in causeChain(error)) {
                if ((cause as? ErrnoException)?.errno == OsConstants.ENOSPC) {
                    return NoSpaceError(null)
                }
            }
            if (error is z3.E_2) {
                if (error is z3.G_2) {
                    val code = error.e
                    // 401 gets its own error type. Any other status keeps its code.
                    return if (code == 401) UnauthorizedError() else HttpStatusError(code, null)
                }
                return when (error) {
                    is z3.F_2 -> ContentTypeError(null)
                    is SourceFailureException -> SourceError(null)
                    else -> NetworkError(error)
                }
            }
            if (error is l3.Q_2) {
                return ParsingError(host)
            }
            if (error is J2.j0_2) {
                return FormatError(host)
            }
            if (error is z3.B_2) {
                return StorageError(error)
            }
            if (error is A3.a_2) {
                return StorageError(error)
            }
            if (error is z3.o_2) {
                return IoException(error)
            }
            // The network causes are checked before the storage causes, so a chain holding both
            // maps to NetworkError.
            for (cause in causeChain(error)) {
                if (cause is z3.E_2 || cause is SocketTimeoutException ||
                    cause is UnknownHostException || cause is SocketException ||
                    cause is EOFException || cause is SSLException ||
                    cause is ProtocolException || cause is CertPathValidatorException ||
                    cause is BadPaddingException
                ) {
                    return NetworkError(error)
                }
            }
            for (cause in causeChain(error)) {
                if (cause is A3.a_2 || cause is z3.B_2 || cause is FileNotFoundException ||
                    (error.cause as? ErrnoException)?.errno == OsConstants.EDQUOT ||
                    (error.cause as? ErrnoException)?.errno == OsConstants.ENOSPC
                ) {
                    return StorageError(error)
                }
            }
            // Anything unmatched falls back to a generic IoException wrapping the original error.
            return IoException(error)
        }
    }
}
