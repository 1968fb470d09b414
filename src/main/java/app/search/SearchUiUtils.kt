/*
 * Gathers stateless helpers in a companion object: a parser that walks a memory-mapped font's
 * table directory to reach an emoji metadata list, a text formatter for media3 track selections,
 * small builders for search descriptors and playback options, resource-attribute resolvers,
 * tag-gated logging and a Room FTS trigger cleanup. It also holds Compose pieces for a rounded
 * search field. In those, SearchField hands its inner text field to SearchSuggestions, which shows
 * EmptySearchState while the query is empty and a clear button otherwise. The query string is
 * owned by the caller, and these composables only report edits through onQueryChanged.
 */
package app.search

import android.content.Context
import stats.MetricRegistry
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.Log
import androidx.appcompat.widget.TintTypedArray
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.sqlite.db.SupportSQLiteDatabase
import app.image.LocalAppImageLoader
import app.playback.data.Options
import app.playback.data.OptionsBuilder
import app.preview.PreviewImage
import androidx.appcompat.content.res.AppCompatResources
import app.resources.themedColor
import app.theme.appTextStyle
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

abstract class SearchUiUtils {

    companion object {
        /**
         * Finds the emoji metadata list inside the font's meta table.
         */
        @Throws(IOException::class)
        fun parseMetadataBox(mappedByteBuffer: MappedByteBuffer): MetadataList {
            // Works on a duplicate, so the caller's buffer position is not moved; the duplicate
            // shares content but has its own position, and the big-endian order set next applies
            // only to this view.
            val slice = mappedByteBuffer.duplicate()
            slice.order(ByteOrder.BIG_ENDIAN)

            // Reading starts at the buffer's current position. The first 4 bytes are skipped and
            // the next 2 are read as an unsigned count, where the mask keeps a stored value like
            // 0xFFFF as 65535 rather than -1.
            slice.position(slice.position() + 4)
            val tableCount = slice.short.toInt() and 65535
            // A count above 100 is rejected as malformed before the loop walks that many records.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the rest of the 12-byte header so the position lands on the first 16-byte
            // table record.
            slice.position(slice.position() + 6)

            var metadataOffset: Long = -1

            // Each record is read as tag, 4 skipped bytes, unsigned offset, then 4 more skipped
            // bytes. The loop stops at the first record whose tag matches, so later duplicates are
            // ignored. With zero tables the loop never runs and the -1 sentinel stays.
            for (i in 0 until tableCount) {
                val tag = slice.int
                slice.position(slice.position() + 4)
                val offset = slice.int.toLong() and 4294967295L
                slice.position(slice.position() + 4)
                if (1835365473 == tag) {
                    metadataOffset = offset
                    break
                }
            }
            if (metadataOffset == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // Adding (target minus position) to the position simply moves to the absolute index
            // metadataOffset; the 12 bytes that follow are skipped to reach the entry count.
            slice.position(slice.position() + (metadataOffset - slice.position()).toInt())
            slice.position(slice.position() + 12)

            // The entry count is read unsigned. Each entry is 12 bytes: tag, offset, and a third
            // int that is read only to advance.
            val entryCount = slice.int.toLong() and 4294967295L
            for (index in 0 until entryCount) {
                val tag = slice.int
                val offset = slice.int.toLong() and 4294967295L
                slice.int
                // Either of two tags is accepted, and the first match wins. Entry offsets are
                // relative to the table start, so a table at 512 with an entry offset of 64 puts
                // the list at 576, where the FlatBuffer root is read.
                if (1164798569 == tag || 1701669481 == tag) {
                    slice.position((offset + metadataOffset).toInt())
                    return MetadataList.getRootAsMetadataList(slice)
                }
            }

            // Reached when no entry carries either tag; all three failures share one message.
            throw IOException("Cannot read metadata.")
        }

        fun describeTracks(trackSelector: MappingTrackSelector, tracks: Tracks): String {
            // When no mapped track info is available, the result is just "tracks []" via the elvis
            // at the end.
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            val result: String?
            if (mappedTrackInfo != null) {
                val stringBuilder = StringBuilder("tracks [")
                // Renderers with no mapped track groups are skipped entirely, so their indices
                // leave gaps in the output.
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    // tracks.groups does not depend on the renderer. It is searched per group to
                    // find the Tracks.Group whose mediaTrackGroup equals the mapped group, which
                    // supplies selection state and formats.
                    val formatSupport = tracks.groups
                    if (trackGroups.length > 0) {
                        stringBuilder.append("\n  Renderer:$rendererIndex [")
                        for (index in 0 until trackGroups.length) {
                            val trackGroup = formatSupport.firstOrNull { it.mediaTrackGroup == trackGroups.get(index) }
                                ?: continue
                            stringBuilder.append("\n    Group:$index, [")
                            for (index2 in 0 until trackGroup.length) {
                                val selected = if (trackGroup.isTrackSelected(index2)) "[X]" else "[ ]"
                                // Support is looked up by renderer, mapped group index and track
                                // index. Values 0 through 4 map to the listed names, and any other
                                // value throws IllegalStateException, aborting the whole
                                // description.
                                val support: String = when (mappedTrackInfo.getTrackSupport(rendererIndex, index, index2)) {
                                    0 -> "NO"
                                    1 -> "NO_UNSUPPORTED_TYPE"
                                    2 -> "NO_UNSUPPORTED_DRM"
                                    3 -> "NO_EXCEEDS_CAPABILITIES"
                                    4 -> "YES"
                                    else -> throw IllegalStateException()
                                }
                                // One line per track, for example "[X] Track:0, <format log
                                // string>, supported=YES" after six spaces of indent.
                                val stringBuilder2 = StringBuilder("\n      ")
                                    .append(selected)
                                    .append(" Track:")
                                    .append(index2)
                                    .append(", ")
                                    .append(Format.toLogString(trackGroup.getTrackFormat(index2)))
                                    .append(", supported=")
                                    .append(support)
                                // Metadata text goes into a separate builder that is appended
                                // after the supported field. When entries exist, ", metadata=" is
                                // followed by each entry prefixed with two spaces, and an empty
                                // entry list adds nothing.
                                val stringBuilder4 = StringBuilder()
                                val metadata = trackGroup.getTrackFormat(index2).metadata
                                if (metadata != null) {
                                    if (metadata.length() > 0) {
                                        stringBuilder4.append(", metadata=")
                                    }
                                    for (entryIndex in 0 until metadata.length()) {
                                        stringBuilder4.append("  " + metadata.get(entryIndex))
                                    }
                                }
                                stringBuilder.append(stringBuilder2.append(stringBuilder4.toString()).toString())
                            }
                            stringBuilder.append("\n    ]")
                        }
                        stringBuilder.append("\n  ]")
                    }
                }
                result = stringBuilder.toString()
            } else {
                result = null
            }
            // For one renderer with one group holding one selected track, the lines read "tracks
            // [", "  Renderer:0 [", "    Group:0, [", the track line, "    ]" and "  ]".
            return result ?: "tracks []"
        }

        /**
         * Builds a [SearchDescriptor]; an empty query becomes "0".
         */
        fun buildSearchDescriptor(
            sanitizedQuery: String,
            ownerQuery: String,
            parsedDesignerIdentifier: String,
            parsedDesignerClientId: String
        ): SearchDescriptor {
            // Empty parts are dropped before joining, so ("A", "") gives "A", ("A", "B") gives "A
            // B", and two empty strings give "".
            val versionFilter: String =
                listOf(parsedDesignerIdentifier, parsedDesignerClientId)
                .filter { it.isNotEmpty() }
                .joinToString(separator = " ")

            // Only the empty string is replaced; whitespace passes through unchanged.
            val normalizedQuery = sanitizedQuery.takeIf { it.isNotEmpty() } ?: "0"

            // queryIsNumeric compares the normalized query with "0", so an empty query and a
            // literal "0" both give false and any other text gives true. ownerQuery is stored
            // unchanged as ownerQuality.
            return SearchDescriptor(
                baseQuery = normalizedQuery,
                ownerQuality = ownerQuery,
                parsedDesignerIdentifier = parsedDesignerIdentifier,
                parsedDesignerClientId = parsedDesignerClientId,
                versionFilter = versionFilter,
                queryIsNumeric = normalizedQuery != "0",
            )
        }

        fun logWarning(message: String) {
            // The message is dropped unless the fixed tag is loggable at WARN. logVerbose below
            // does the same at VERBOSE, which Android leaves off by default.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        /**
         * All trigger names are collected, and the cursor is closed by use, before any DROP runs,
         * so sqlite_master is not changed while it is being read. Only names with the Room FTS
         * sync prefix are dropped, and IF EXISTS lets a repeated call pass.
         */
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            val triggerNames = buildList<String> {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        fun toFailureResult(error: IOException): Sequence<Throwable> {
            // Yields the error itself, then its cause, that cause's cause and so on, stopping at
            // the first null cause. The sequence is lazy, so causes are read only as it is
            // iterated.
            return generateSequence<Throwable>(error) { it.cause }
        }

        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        /**
         * Tries AppCompatResources first when the attribute holds a nonzero resource id. It falls
         * back to the TypedArray's own getDrawable when the attribute is absent, holds no resource
         * id (getResourceId returns the default 0) or AppCompat returns null; that fallback may
         * itself return null.
         */
        fun resolveDrawable(context: Context, attributes: TypedArray, styleableIndex: Int): Drawable? {
            if (attributes.hasValue(styleableIndex)) {
                val drawableResId = attributes.getResourceId(styleableIndex, 0)
                if (drawableResId != 0) {
                    val drawable: Drawable? =
                        AppCompatResources.getDrawable(context, drawableResId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return attributes.getDrawable(styleableIndex)
        }

        /**
         * Same lookup order as resolveDrawable, applied to color state lists.
         */
        fun resolveColorStateList(
            context: Context,
            attributes: TypedArray,
            styleableIndex: Int
        ): ColorStateList? {
            if (attributes.hasValue(styleableIndex)) {
                val colorStateListResId = attributes.getResourceId(styleableIndex, 0)
                if (colorStateListResId != 0) {
                    val colorStateList: ColorStateList? =
                        AppCompatResources.getColorStateList(context, colorStateListResId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(styleableIndex)
        }

        /**
         * Identical to resolveColorStateList, but reads through AppCompat's TintTypedArray
         * wrapper.
         */
        fun resolveWrappedColorStateList(
            context: Context,
            attributes: TintTypedArray,
            styleableIndex: Int
        ): ColorStateList? {
            if (attributes.hasValue(styleableIndex)) {
                val colorStateListResId = attributes.getResourceId(styleableIndex, 0)
                if (colorStateListResId != 0) {
                    val colorStateList: ColorStateList? =
                        AppCompatResources.getColorStateList(context, colorStateListResId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(styleableIndex)
        }

        /** The process's histogram registry (ComposeHelpers' segment helpers). */
        fun buildSearchOptions(): MetricRegistry = MetricRegistry.DEFAULT

        /**
         * Builds [Options] from an [OptionsBuilder]; unset values become false.
         */
        fun buildSearchOptions(builderAction: OptionsBuilder.() -> Unit): Options {
            // A new builder is made on each call, so nothing carries over between calls. Any field
            // the lambda leaves null becomes false in the returned Options.
            val optionsBuilder = OptionsBuilder()
            builderAction.invoke(optionsBuilder)
            return Options(
                prepareEndpoint = optionsBuilder.prepareEndpoint ?: false,
                readinessPolicy = optionsBuilder.readinessPolicy ?: false
            )
        }

        // -----------------------------------------------------------------------
        // UI Composables
        // -----------------------------------------------------------------------

        @Composable
        fun SearchField(
            query: String,
            onQueryChanged: (String) -> Unit,
            modifier: Modifier = Modifier
        ) {
            // The caller's modifier comes first, then the circle clip, full width, a 2 dp themed
            // border in the same circle shape, and a fixed 44 dp height. The same themedColor id
            // pair colours both the cursor and the typed text.
            val fieldModifier = modifier
                .clip(CircleShape)
                .fillMaxWidth()
                .border(2.dp, themedColor(2131099717, 2131099718), CircleShape)
                .height(44.dp)
            val cursorBrush = SolidColor(themedColor(2131099906, 2131099907))
            // The field holds no state of its own: it shows query and reports each edit, so the
            // caller must feed the new value back for typing to appear. The decoration box passes
            // innerTextField to SearchSuggestions, which must call it exactly once, as
            // BasicTextField requires.
            BasicTextField(
                value = query,
                onValueChange = onQueryChanged,
                modifier = fieldModifier,
                textStyle = appTextStyle().copy(color = themedColor(2131099906, 2131099907)),
                singleLine = true,
                cursorBrush = cursorBrush,
                decorationBox = { innerTextField ->
                    SearchSuggestions(query, onQueryChanged, innerTextField)
                }
            )
        }

        /**
         * Lays out the search icon, the placeholder or text field and a clear button.
         */
        @Composable
        fun SearchSuggestions(
            query: String,
            onQueryChanged: (String) -> Unit,
            onSuggestionSelected: @Composable () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // The 16 dp start padding and the icon's 8 dp end padding together set where the text
            // begins.
            Row(
                modifier = modifier.fillMaxWidth().padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(2131231118),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp).size(20.dp),
                    tint = themedColor(2131099780, 2131099781)
                )
                // weight(1f) gives the text area all the width left after the icon and the clear
                // button. propagateMinConstraints passes the box's minimum size on to each child.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                    propagateMinConstraints = true
                ) {
                    // The placeholder is composed before the text field, so both share the box and
                    // the field draws over it; the placeholder disappears once the query is
                    // non-empty.
                    if (query.isEmpty()) {
                        EmptySearchState()
                    }
                    onSuggestionSelected()
                }
                // The clear button exists only while there is text. Clicking it reports an empty
                // string, which brings the placeholder back once the caller updates query.
                if (query.isNotEmpty()) {
                    IconButton(onClick = { onQueryChanged("") }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }

        @Composable
        fun EmptySearchState(modifier: Modifier = Modifier) {
            // Uses its own themed colour pair and the placeholder string resource.
            val color = themedColor(2131099910, 2131099911)
            Text(
                text = stringResource(2131820843),
                modifier = modifier,
                color = color,
                style = appTextStyle()
            )
        }

        /**
         * Shows a preview stand-in in inspection mode, otherwise loads the image.
         */
        @Composable
        fun StyledSearchControl(
            model: Any?,
            modifier: Modifier,
            loading: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
            success: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = null,
            error: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = null,
            onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
            onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
            onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Crop,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null,
            filterQuality: FilterQuality = FilterQuality.Low
        ) {
            // LocalInspectionMode is true in tooling previews. There the same arguments go
            // positionally to PreviewImage, so its parameter order must match this list.
            if (LocalInspectionMode.current) {
                PreviewImage(
                    model, modifier, loading, success, error, onLoading, onSuccess, onError,
                    alignment, contentScale, alpha, colorFilter, filterQuality
                )
            } else {
                // Otherwise the app's image loader from the composition local is used and
                // contentDescription is fixed to null; every other argument is passed through
                // unchanged.
                SubcomposeAsyncImage(
                    model = model,
                    contentDescription = null,
                    imageLoader = LocalAppImageLoader.current,
                    modifier = modifier,
                    loading = loading,
                    success = success,
                    error = error,
                    onLoading = onLoading,
                    onSuccess = onSuccess,
                    onError = onError,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                    filterQuality = filterQuality
                )
            }
        }
    }

    /**
     * These instance members are left to subclasses. Nothing in the companion calls them, so the
     * helpers above work without any subclass instance.
     */
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setActive(active: Boolean)

    abstract fun setChecked(show: Boolean)
}
