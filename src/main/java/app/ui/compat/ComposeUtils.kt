/*
 * Static helpers for Compose theming and back handling, playback parameter building, error
 * mapping, executor calls, and small formatting and resource lookups. ProvideCompositionLocals
 * wraps content in themeColors and then provides the given locals. Its lowered overloads take an
 * explicit Composer and register ThemedContent as the restart scope, so callers that pass a
 * Composer can reach it. mapNetworkException turns media3, socket and storage IOExceptions into
 * ErrorBase types, testing subclasses before their parents. The three executor wrappers each catch
 * any throwable, log it and return null instead of a future.
 */
package app.ui.compat

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import app.datasource.SourceFailureException
import app.track.fetch.ResponseBadException
import app.track.fetch.ErrorBase
import app.track.fetch.ExceptionMapping
import app.track.fetch.RetryConfig
import app.errors.FormatError
import app.track.fetch.ResponseCodeException
import app.track.fetch.IoException
import app.track.fetch.UnknownNetworkException
import app.track.fetch.NotEnoughSpaceException
import app.errors.ParsingError
import app.errors.SourceError
import app.track.fetch.UnknownStorageException
import app.errors.UnauthorizedError
import app.playback.PlaybackBuilder
import app.visitor2.QueueStateVisitor
import app.registry.ProviderRegistry
import app.playable.PlaybackSnapshot
import app.search.SearchUiUtils
import app.player.ui.ThemedContent
import app.playback.PlaybackParameters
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

/**
 * Subclasses receive font loading results through the two abstract callbacks; every helper sits in
 * the companion and needs no instance.
 */
abstract class ComposeUtils() {

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    companion object {
        // The darkTheme default masks uiMode with 0x30, the night-mode bits, and compares the
        // result to 32, night mode on, so the theme follows the system setting unless a value is
        // passed.
        @JvmStatic
        @Composable
        fun ProvideCompositionLocals(
            vararg compositionLocalProviders: ProvidedValue<*>,
            darkTheme: Boolean = (LocalConfiguration.current.uiMode and 0x30) == 32,
            content: @Composable () -> Unit,
        ) {
            // The theme is outermost, so content sees both the MaterialTheme colors and every
            // provided local.
            themeColors(darkTheme) {
                CompositionLocalProvider(*compositionLocalProviders, content = content)
            }
        }

        /**
         * [ProvideCompositionLocals] in lowered form, as ScreenContentLambda calls it: its restart
         * scope is ThemedContent (kind 0), which calls it again as [provideValues].
         */
        @JvmStatic
        fun ProvideCompositionLocals(
            compositionLocalProviders: Array<ProvidedValue<*>>,
            darkTheme: Boolean,
            content: Function2<Composer, Int, *>,
            composer: Composer,
            changed: Int,
        ) = provideValues(compositionLocalProviders, darkTheme, content, composer, changed)

        /** [ProvideCompositionLocals] in lowered form, under the name ThemedContent restarts it by. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun provideValues(
            compositionLocalProviders: Array<ProvidedValue<*>>,
            darkTheme: Boolean,
            content: Function2<Composer, Int, *>,
            composer: Composer,
            changed: Int,
        ) {
            // startRestartGroup opens a group whose composer runs the body; endRestartGroup
            // returns null when no restart is needed, and otherwise updateScope makes
            // ThemedContent re-run this call on recomposition.
            val scoped = composer.startRestartGroup(-1606402402)
            val body: @Composable () -> Unit = {
                ProvideCompositionLocals(*compositionLocalProviders, darkTheme = darkTheme, content = content as @Composable () -> Unit)
            }
            (body as (Composer, Int) -> Unit).invoke(scoped, 0)
            scoped.endRestartGroup()?.updateScope(
                ThemedContent(compositionLocalProviders, darkTheme, content, changed) as (Composer, Int) -> Unit,
            )
        }

        @JvmStatic
        @Composable
        fun BackHandler(
            isEnabled: Boolean,
            onBack: () -> Unit,
        ) {
            // The callback below is created once, so it reads onBack through this state to always
            // call the latest lambda without being registered again.
            val currentOnBack = rememberUpdatedState(onBack)
            // remember keeps a single callback instance across recompositions, so the registration
            // made in DisposableEffect stays valid; its starting enabled flag is the first
            // isEnabled.
            val backCallback = remember {
                object : OnBackPressedCallback(isEnabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            // Runs after each successful composition, keeping the callback's enabled flag equal to
            // the latest isEnabled.
            SideEffect {
                backCallback.isEnabled = isEnabled
            }
            // Throws IllegalStateException with this message when no dispatcher owner is in the
            // composition.
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the lifecycle owner and dispatcher: if either changes, the callback is
            // removed and added again to the new pair. Adding it with a lifecycle owner lets the
            // dispatcher deliver back presses only while that lifecycle is started.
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
            // The request lambda runs on a fresh builder and fills in only the fields it sets.
            val builder = PlaybackBuilder().apply(playbackRequest)
            PlaybackParameters(endlessPlayback = extendForHistory, queueId = null)
            // queueId is always null and endlessPlayback comes from extendForHistory; the three
            // nullable builder flags become false when the request left them unset.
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
            // Both palettes set the same four slots from color resources, and primary reuses the
            // onSurface color in each; the other slots keep their Material defaults.
            val colors = if (isDarkTheme) {
                darkColors(
                    surface = colorResource(2131099688),
                    onSurface = colorResource(2131099779),
                    onBackground = colorResource(2131099781),
                    primary = colorResource(2131099779),
                )
            } else {
                lightColors(
                    surface = colorResource(2131099687),
                    onSurface = colorResource(2131099778),
                    onBackground = colorResource(2131099780),
                    primary = colorResource(2131099778),
                )
            }
            // MaterialTheme.typography is read in the enclosing composition, so body1 is copied
            // from the outer theme, or the default one, with letter spacing set to 0; the other
            // text styles keep their defaults.
            MaterialTheme(
                colors = colors,
                typography = Typography(body1 = MaterialTheme.typography.body1.copy(letterSpacing = 0.sp)),
                content = content,
            )
        }

        @JvmStatic
        fun createTypeAdapter(pairs: Array<out Pair<IntRange, RetryConfig>>, policy: RetryConfig): ExceptionMapping {
            // The pairs are spread before the named default; the ranges are matched against the
            // response code.
            return ExceptionMapping(ResponseCodeException::class, { (it as ResponseCodeException).code }, *pairs, default = policy)
        }

        @JvmStatic
        @Composable
        fun resolveThemedColor(lightColor: Int, darkColor: Int): ComposeColor {
            // isLight comes from the nearest MaterialTheme colors, so inside themeColors(true) the
            // darkColors palette makes it false and darkColor is resolved.
            val isLight = MaterialTheme.colors.isLight
            val resolvedColor = if (!isLight) darkColor else lightColor
            return colorResource(resolvedColor)
        }

        /** [resolveThemedColor] under the name PlaybackUtils.rememberAnimatedColor calls it by. */
        @JvmStatic
        @Composable
        fun colorFor(lightColor: Int, darkColor: Int): ComposeColor = resolveThemedColor(lightColor, darkColor)

        @JvmStatic
        fun appendPlaceholders(count: Int, sql: StringBuilder) {
            // Appends to whatever sql already holds and adds no parentheses: count 3 gives
            // "?,?,?", while count 0 or less appends nothing.
            repeat(count) { index ->
                sql.append("?")
                // A comma follows every placeholder but the last: for count 3, indexes 0 and 1 get
                // one and index 2 does not.
                if (index < count - 1) {
                    sql.append(",")
                }
            }
        }

        @JvmStatic
        fun createType(
            classifier: KClassifier,
            arguments: List<KTypeProjection>,
            nullable: Boolean,
            annotations: List<Annotation>,
        ): KType {
            // The argument count must equal the class's declared type parameter count, or
            // IllegalArgumentException is thrown; a projection without a variance stands for a star.
            return classifier.createType(arguments, nullable, annotations)
        }

        // Cached lookup first, then inflation from XML, falling back to the framework.
        @JvmStatic
        fun loadColorStateList(context: Context, id: Int): ColorStateList? {
            return ResourcesCompat.getColorStateList(context.resources, id, context.theme)
        }

        @JvmStatic
        fun loadDrawable(context: Context, id: Int): Drawable? {
            // Goes through AppCompat, so the drawable is loaded with the context's theme.
            return AppCompatResources.getDrawable(context, id)
        }

        @JvmStatic
        fun readList(state: PlaybackSnapshot): List<*>? {
            // A null result passes through the nullable cast, while a value that is not a List
            // throws ClassCastException.
            return ProviderRegistry.get(state, QueueStateVisitor.CANCELLED_STATE) as List<*>?
        }

        @JvmStatic
        fun scheduleAtFixedRateSafely(
            service: ScheduledExecutorService,
            runnable: Runnable?,
            initialDelay: Long,
            period: Long,
            unit: TimeUnit,
        ): ScheduledFuture<*>? {
            // runCatching catches every Throwable, including RejectedExecutionException from a
            // shut-down service; the error is logged and null is returned in place of a future.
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
            // Same pattern as scheduleAtFixedRateSafely: any failure to schedule is logged and
            // turns into a null result.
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
            // ExecutorService.submit throws NullPointerException for a null runnable; here that,
            // like a rejection, is caught, logged and returned as null.
            val result = runCatching { service.submit(runnable) }
            result.exceptionOrNull()?.let { error ->
                Log.e(null, "Exception occurred in submitSafely", error)
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            // Alpha is scaled to 0..1: 0x80FF0000 gives red 255, green 0, blue 0 and alpha
            // 128/255, formatted as "rgba(255,0,0,0.502)".
            val array: Array<Any> = arrayOf(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                (Color.alpha(color) / 255.0),
            )
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *array)
        }

        @JvmStatic
        fun mapNetworkException(error: IOException, host: String?): ErrorBase {
            // An error that is already an ErrorBase is returned unchanged, so mapping it a second
            // time has no effect.
            if (error is ErrorBase) {
                return error
            }
            // An ENOSPC found in any element of this sequence wins over every later check, so a
            // full disk is reported as NotEnoughSpaceException even inside an HTTP or cache error.
            for (cause in SearchUiUtils.toFailureResult(error)) {
                if ((cause as? ErrnoException)?.errno == OsConstants.ENOSPC) {
                    return NotEnoughSpaceException(null)
                }
            }
            // Response codes are tested first: 401 gives UnauthorizedError, and any other code,
            // such as 404, gives ResponseCodeException(404). Other HTTP errors fall to the when
            // below.
            if (error is HttpDataSource.HttpDataSourceException) {
                if (error is HttpDataSource.InvalidResponseCodeException) {
                    val code = error.responseCode
                    return if (code == 401) UnauthorizedError() else ResponseCodeException(code, null)
                }
                return when (error) {
                    is HttpDataSource.InvalidContentTypeException -> ResponseBadException(null)
                    is SourceFailureException -> SourceError(null)
                    else -> UnknownNetworkException(error)
                }
            }
            // UnrecognizedInputFormatException is a ParserException subclass in media3, so it must
            // be tested before that line or it would become a FormatError.
            if (error is UnrecognizedInputFormatException) {
                return ParsingError(host)
            }
            if (error is ParserException) {
                return FormatError(host)
            }
            // FileDataSourceException is a DataSourceException subclass, so it must come before
            // the DataSourceException test to map to a storage error.
            if (error is FileDataSource.FileDataSourceException) {
                return UnknownStorageException(error)
            }
            if (error is Cache.CacheException) {
                return UnknownStorageException(error)
            }
            // Any other data source failure with no more specific match maps to IoException.
            if (error is DataSourceException) {
                return IoException(error)
            }
            // Second pass: a network-type element anywhere in the sequence gives
            // UnknownNetworkException, which wraps the original error rather than that element.
            for (cause in SearchUiUtils.toFailureResult(error)) {
                if (cause is HttpDataSource.HttpDataSourceException || cause is SocketTimeoutException ||
                    cause is UnknownHostException || cause is SocketException ||
                    cause is EOFException || cause is SSLException ||
                    cause is ProtocolException || cause is CertPathValidatorException ||
                    cause is BadPaddingException
                ) {
                    return UnknownNetworkException(error)
                }
            }
            // Third pass for storage causes; the ENOSPC term here reads error.cause directly
            // rather than the loop element.
            for (cause in SearchUiUtils.toFailureResult(error)) {
                if (cause is Cache.CacheException || cause is FileDataSource.FileDataSourceException || cause is FileNotFoundException ||
                    (cause as? ErrnoException)?.errno == OsConstants.EDQUOT ||
                    (error.cause as? ErrnoException)?.errno == OsConstants.ENOSPC
                ) {
                    return UnknownStorageException(error)
                }
            }
            // An error matched by no earlier check falls back to IoException.
            return IoException(error)
        }
    }
}
