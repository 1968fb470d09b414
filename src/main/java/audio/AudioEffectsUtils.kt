/*
 * Collects unrelated helpers in the companion of an abstract class whose subclasses handle
 * activity results. It covers a Compose row for a station, string and byte formatting, list
 * freezing, continuation creation and interception, a dispatcher per database, and external
 * storage listing. The helpers share no state with each other. getQueryDispatcher caches its
 * result in the database's backingFieldMap and intercepted caches its result in the continuation's
 * interceptedCache, so repeated calls on the same object return the same instance.
 */
package audio

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import collections.ArrayListBuilder
import com.google.protobuf.ByteString
import androidx.room.RoomDatabase as Scope
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as Descriptor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher as QueryDispatcher
import dispatched.DispatchedResumable
import intrinsics.ContextStart
import intrinsics.RestrictedStart
import java.io.File
import java.util.Collections
import logging.Logger
import track.options.TrackOptionsController
import reflect.impl.LazySoftValue
import station.ui.StationUiData
import storages.StorageInfo
import taskimpl.ResumableBase
import taskimpl.ResumableImpl
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.EmptyCoroutineContext as EmptyTaskContext
import kotlin.coroutines.ContinuationInterceptor as Interceptor
import tasks.Resumable
import app.resources.themedColor
import typography.titleStyle

abstract class AudioEffectsUtils {

    /**
     * Subclasses receive the returned Intent with its result code, and the return type leaves the
     * result's shape to them.
     */
    abstract fun onResult(data: Intent, resultCode: Int): Any?

    companion object {

        // Draws one clickable station row: a play indicator, the title filling the middle, and a
        // like toggle at the end, with the row highlighted while the station plays.
        @Composable
        fun Content(
            station: StationUiData,
            presenter: TrackOptionsController,
            modifier: Modifier
        ) {
            val stationState = presenter.stationState.collectAsState()
            // derivedStateOf notifies readers only when isPlaying itself changes, not on every new
            // station state value; the same holds for isLoading below.
            val isPlaying = remember { derivedStateOf { stationState.value.isPlaying } }
            val isLoading = remember { derivedStateOf { stationState.value.isLoading } }
            val likeState = presenter.likeState.collectAsState()
            val highlightColor = themedColor(2131099685, 2131099686)
            // Keyed on presenter so the same function reference is reused across recompositions,
            // and a new presenter yields a new handler.
            val onClick = remember(presenter) { presenter::onClick }
            // Returns a lambda rather than a color, so isPlaying is read inside drawBehind during
            // drawing; a play-state change then only redraws the background. The lambda is rebuilt
            // when the theme color changes.
            val backgroundColor = remember(highlightColor) {
                { if (isPlaying.value) highlightColor else Color.Transparent }
            }
            Row(
                modifier = modifier
                    .clickable(onClick = onClick)
                    .fillMaxWidth()
                    .drawBehind { drawRect(backgroundColor()) }
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ru.yandex.video.player.impl.data.dto.a_2.c(station, isPlaying, isLoading, null)
                Text(
                    text = station.title,
                    modifier = Modifier.weight(1f),
                    style = titleStyle(),
                    color = themedColor(2131099906, 2131099907)
                )
                val onLikeClick = remember(presenter) { presenter::onLikeClick }
                IconButton(onClick = onLikeClick) {
                    Icon(
                        imageVector = if (likeState.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null
                    )
                }
            }
        }

        // Concatenates the value and the owner's identity hash, so two objects with equal contents
        // still get different tags. For example, value "x" gives "AudioEffects:x:<hash>", and a
        // null value yields the text "null" in its place.
        fun buildTag(owner: Any?, value: String?): String {
            return "AudioEffects:" + value + ":" + System.identityHashCode(owner)
        }

        // Freezes the builder; an empty one is replaced by the shared empty instance
        fun consume(builder: ArrayListBuilder): ArrayListBuilder {
            builder.checkIsMutable()
            builder.isReadOnly = true
            // Callers must use the returned instance, because an empty builder is frozen but then
            // dropped in favour of EMPTY.
            return if (builder.length <= 0) ArrayListBuilder.EMPTY else builder
        }

        // Builds the continuation that runs block with receiver and then resumes completion.
        fun createContinuation(receiver: Resumable?, completion: Resumable, block: (Any?, Resumable) -> Any?): Resumable {
            val continuation: Resumable
            // A ResumableBase block creates its own continuation; other blocks are wrapped in a
            // class chosen by whether completion's context is EmptyTaskContext.
            if (block is ResumableBase) {
                continuation = block.create(receiver, completion)
            } else {
                val context = completion.context
                continuation = if (context === EmptyTaskContext) RestrictedStart(completion, receiver, block) else ContextStart(completion, context, block, receiver)
            }
            return continuation
        }

        fun createPool(): ArrayListBuilder {
            return ArrayListBuilder(10)
        }

        // Renders bytes as text: the listed control, quote and backslash bytes become
        // two-character escapes, printable bytes 32..126 are copied, and every other byte becomes
        // a backslash plus three octal digits.
        fun escapeBytes(input: ByteString): String {
            val sb = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // toInt sign-extends, so bytes 128..255 arrive negative, miss the 32..126 range
                // and take the octal branch.
                val b = input.byteAt(i).toInt()
                when (b) {
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    9 -> sb.append("\\t")
                    10 -> sb.append("\\n")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    13 -> sb.append("\\r")
                    else -> if (b in 32..126) {
                        sb.append(b.toChar())
                    } else {
                        // Octal escape for non-printable bytes
                        sb.append('\\')
                        // The masks keep only the low 8 bits. For example, byte 200 arrives as
                        // -56, and the digits come out as 3, 1 and 0, giving "\310". Byte 0 gives
                        // "\000".
                        sb.append(((b ushr 6 and 3) + 48).toChar())
                        sb.append(((b ushr 3 and 7) + 48).toChar())
                        sb.append(((b and 7) + 48).toChar())
                    }
                }
            }
            return sb.toString()
        }

        // Lists the app's external files directories as StorageInfo entries with read-only and
        // removable flags.
        fun getExternalStorageLocations(context: Context): ArrayList<StorageInfo> {
            val externalFilesDirs = try {
                context.getExternalFilesDirs(null)
            } catch (e: Exception) {
                Logger.log(7, "ExternalStorageLocations", "exception in getFilesLocations", e)
                // On failure the result is an empty list, so callers get no exception from this
                // step.
                arrayOfNulls<File>(0)
            }
            val arrayList = ArrayList<StorageInfo>()
            for (file in externalFilesDirs) {
                val storageInfo: StorageInfo?
                if (file != null) {
                    val externalStorageState = Environment.getExternalStorageState(file)
                    // Stays true when the removability query throws, so an unknown volume counts
                    // as removable.
                    var removable = true
                    try {
                        removable = Environment.isExternalStorageRemovable(file)
                    } catch (e: IllegalArgumentException) {
                        Logger.log(7, "ExternalStorageLocations", "exception in addStorageInfo", e)
                    } catch (e: Exception) {
                        Logger.log(7, "ExternalStorageLocations", "exception in addStorageInfo", e)
                    }
                    // Only the "mounted_ro" state marks read-only. Any other state, including
                    // unmounted, gives false.
                    val readOnly = "mounted_ro" == externalStorageState
                    storageInfo = StorageInfo(file, readOnly, removable)
                } else {
                    storageInfo = null
                }
                // Null entries, which Android returns for volumes that are unavailable, are left
                // out.
                if (storageInfo != null) {
                    arrayList.add(storageInfo)
                }
            }
            return arrayList
        }

        // Lazily creates one dispatcher over the database's query executor and stores it in
        // backingFieldMap under "QueryDispatcher", so later calls return the same dispatcher.
        fun getQueryDispatcher(scope: Scope): QueryDispatcher {
            val map = scope.backingFieldMap
            var dispatcher = map["QueryDispatcher"]
            if (dispatcher == null) {
                dispatcher = scope.queryExecutor.asCoroutineDispatcher()
                map["QueryDispatcher"] = dispatcher
            }
            return dispatcher as QueryDispatcher
        }

        fun intercepted(continuation: Resumable): Resumable {
            // Only ResumableImpl carries a cache; any other continuation is returned unchanged.
            val impl = if (continuation is ResumableImpl) continuation else null
            if (impl != null) {
                var intercepted = impl.interceptedCache
                if (intercepted == null) {
                    // First call: the interceptor is looked up in the continuation's context. With
                    // none present, the continuation itself is cached, so the lookup is not
                    // repeated.
                    val interceptor = impl.context.get(Interceptor.Key) as ContextElement?
                    intercepted = if (interceptor != null) {
                        DispatchedResumable(interceptor as QueryDispatcher, impl)
                    } else {
                        impl
                    }
                    // Caching means later calls return the identical wrapper instead of wrapping
                    // again.
                    impl.interceptedCache = intercepted
                }
                return intercepted
            }
            return continuation
        }

        // Rejects a null initializer with IllegalArgumentException before building the
        // LazySoftValue.
        fun lazySoft(initialValue: Descriptor?, initializer: (() -> Any?)?): LazySoftValue {
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return LazySoftValue(initialValue, initializer)
        }

        fun asSingletonList(obj: Any?): List<Any?> {
            // Collections.singletonList returns an immutable one-element list, so adding or
            // removing elements throws.
            val singletonList: List<Any?> = Collections.singletonList(obj)
            return singletonList
        }

        // Nulls slot i so the array no longer holds the object. Indices at or past the end are
        // ignored.
        fun clearElement(i: Int, array: Array<Any?>) {
            if (i < array.size) {
                array[i] = null
            }
        }
    }
}
