/*
 * Declares an abstract player base whose subclasses supply seek checks, position, duration,
 * buffering, play state, parsing and media loading, with one concrete path that turns an
 * InputStream into line-based parsing. Its companion holds static helpers: reflection lookups,
 * media-source assembly from a dependency container, session-token extraction from a Bundle, FLAC
 * frame-header checking, timestamp reading from a byte reader, and composable UI functions. Each
 * composable opens a restart group, builds a dirty bit set from the caller's flags and the
 * composer's change checks, and skips when every tracked argument is unchanged and the composer
 * allows it. Otherwise it remembers derived lambdas, emits content and registers a restart block
 * holding the same arguments. renderLayout calls renderLoadedContent inside its box node, and
 * isValidFrame calls getFrameSize, whose extra reads must come before the sample-rate and CRC
 * reads.
 */
package app.player.ui2

import actions.InvokeAction
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.b_2
import androidx.versionedparcelable.ParcelImpl
import arrange.Arrangements
import arrange.BoxPolicies
import arrange.Insets
import arrange.SpacedBy
import async.Completion
import asyncframes.CompletionFrame
import callbacks.Listener
import config.PlaybackConfigFactory
import config.RequestPolicy
import content.ContentGestureHandler
import content.ContentHolder
import content.ContentKeys
import content.ContentRenderer
import content.ContentRestart
import content.ContentStatus
import content.LoadedContent
import content.LoadedStatus
import extract.SampleCounter
import factories.SourceConfigFactory
import flac.StreamInfo
import formats.StreamFormat
import formatters.FormatSelector
import gallery.GalleryRestart
import gallery.GridItems
import gallery.InitScrollState
import gallery.OpenItemAction
import gallery.SyncScroll
import grid.FixedColumns
import grid.GridScrollState
import grid.ItemSlot
import gridui.Grids
import app.ui2.ComposeHelpers
import http.RequestOptions
import input.PointerInputs
import items.PlayableItem
import lambdas.ComposableBlock
import lazyvalues.LazyValue
import media.PlaylistSource
import mediaitems.MediaList
import node.NodeOps
import parsing.LineReader
import platform.PlatformLocals
import platform.PlatformService
import playback.PlayMode
import playback.PlayerSettings
import player.PlayerComponent
import presenters.GalleryPresenter
import reflection.FunctionRef
import reflection.PropertyRef
import reflectionimpl.ReflectionInternals
import restarts.BoxContentRestart
import runtime.ComposeContext
import runtime.ComposeMarkers
import runtime.ComposeOps
import saveable.SaveableState
import search.SearchButtons
import searchbar.SearchClearRestart
import session.MediaEvent
import session.MediaRequest
import shared.Adapter
import sources.SourceProvider
import support.TypeKeys
import support.ValueWrappers
import sync.ScrollSynchronizer
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierSupport
import ui.ViewModifier
import util.ByteReader
import util.PlatformUtil
import util.TimeSource
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class PlayerUtils {

    /**
     * Wraps the stream with the platform default charset and a buffer, then hands it to
     * parseFromReader. The stream is not closed here, so the caller keeps ownership of it.
     */
    open fun readFromStream(inputStream: InputStream): Any? {
        val reader = BufferedReader(InputStreamReader(inputStream))
        return parseFromReader(LineReader(reader))
    }

    /**
     * The base does nothing; subclasses override it to react to the flag.
     */
    open fun onToggle(z: Boolean) {}

    abstract fun canSeekTo(positionMillis: Long): Boolean

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun getBufferedPosition(): Long

    /**
     * Called by readFromStream with a reader over the whole stream; whatever it returns is passed
     * back unchanged.
     */
    abstract fun parseFromReader(inputReader: LineReader): Any?

    abstract fun setPlaying(playing: Boolean)

    abstract fun loadMediaItems(
        medias: MediaList,
        fragmentManager: MediaRequest,
        metadataEvent: MediaEvent,
        async: Listener,
        queryCount: Listener
    )

    abstract fun loadAsync(tracks: MediaRequest, tempo: Listener, cancellationToken: Completion): Any?

    abstract fun loadItems(mediaInputList: MediaRequest, addable: CompletionFrame): Any?

    companion object {

        // Returns null when the reference has no function implementation, when that implementation
        // has no caller or member, or when the member is not a Method.
        @JvmStatic
        fun FunctionRef.getJavaMethod(): Method? {
            val jvmMethodSignature = ReflectionInternals.asFunctionImpl(this)
            val member = jvmMethodSignature?.caller()?.member()
            return member as? Method
        }

        // Resolves the provider and settings from dependency containers, builds an HLS-selecting
        // adapter over the item's source factory, and attaches a time source only outside Play
        // mode. Each container!! throws if a container is null, and each `as` cast throws
        // ClassCastException if a key maps to another type.
        @JvmStatic
        fun createMediaSource(playerDi: PlayerComponent, akSubMirror: PlayableItem, playItem: PlayMode): PlaylistSource {
            val providerKey = TypeKeys.keyOf(SourceProvider::class.java)
            val sourceProvider = playerDi.container!!.get(providerKey) as SourceProvider
            val configFactoryKey = TypeKeys.keyOf(PlaybackConfigFactory::class.java)
            val configFactory = playerDi.container!!.get(configFactoryKey) as PlaybackConfigFactory
            // The same source factory is passed both to the adapter and to build, so both work
            // from one factory.
            val sourceFactory = sourceProvider.createFactory(akSubMirror.source)
            val format = StreamFormat.HLS
            val selector = FormatSelector(11, format)
            val adapter = Adapter(selector, 13, sourceFactory)
            val config = PlaybackConfigFactory.forMode(playItem)
            val options = RequestOptions()
            // Throws ClassCastException if the mode's config carries an extra that is not a
            // RequestPolicy.
            val policy = config.extra as RequestPolicy
            val settingsKey = TypeKeys.keyOf(PlayerSettings::class.java)
            // Settings come from the provider's own component container, not from playerDi.
            val settings = sourceProvider.component.container!!.get(settingsKey) as PlayerSettings
            val source = sourceProvider.build(
                sourceFactory,
                SourceConfigFactory(settings, null, options, policy, 9),
                adapter
            )
            // In Play mode timeSource is left untouched; every other mode gets the one registered
            // in playerDi.
            if (playItem != PlayMode.Play) {
                val timeSourceKey = TypeKeys.keyOf(TimeSource::class.java)
                source.timeSource = playerDi.container!!.get(timeSourceKey) as TimeSource
            }
            return source
        }

        // Returns the remaining fraction: position 3000, start 1000, total 8000 gives 1 -
        // 2000/8000 = 0.75. A position before start counts as zero elapsed, giving 1. Nothing
        // clamps the lower end, so elapsed beyond total goes below 0. A total of 0 gives float
        // division by zero, yielding negative infinity or NaN.
        @JvmStatic
        fun computeProgressFraction(position: Long, start: Long, total: Long): Float {
            return 1 - (position - start).toFloat().coerceAtLeast(0f) / total
        }

        // Returns null when the reference has no property implementation. Otherwise it reads the
        // lazy value, which resolves the field on first access.
        @JvmStatic
        fun PropertyRef.getJavaField(): Field? {
            val localJvmFieldSignature = ReflectionInternals.asPropertyImpl(this)
            return if (localJvmFieldSignature != null) {
                (localJvmFieldSignature.javaFieldLazy as LazyValue<*>).value as Field?
            } else {
                null
            }
        }

        // Every failure path returns null: a missing inner bundle, a value that is not a
        // ParcelImpl, or any RuntimeException while unparceling.
        @JvmStatic
        fun getSessionToken(bundle: Bundle): VersionedData? {
            try {
                val cursor = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
                if (cursor == null) {
                    return null
                }
                // The class loader must be set before reading "a" so that the nested parcelable
                // class can be resolved.
                cursor.classLoader = PlayerUtils::class.java.classLoader
                val parcelable = cursor.getParcelable<Parcelable>("a")
                // A null value also fails this check, so a missing entry raises the exception that
                // the catch below turns into null.
                if (parcelable !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                return parcelable.a
            } catch (e: RuntimeException) {
                return null
            }
        }

        // Block size in samples for a FLAC block size key; -1 for a reserved key.
        @JvmStatic
        fun getFrameSize(sampleRateIndex: Int, frame: ByteReader): Int {
            return when (sampleRateIndex) {
                1 -> 192
                // Doubles from 576: key 2 gives 576, 3 gives 1152, 4 gives 2304 and 5 gives 4608.
                2, 3, 4, 5 -> 576 shl (sampleRateIndex - 2)
                // Reads one more byte and advances the reader; a stored 255 gives 256 samples.
                6 -> frame.readUnsignedByte() + 1
                7 -> frame.readUnsignedShort() + 1
                // Doubles from 256: key 8 gives 256 and key 15 gives 32768.
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (sampleRateIndex - 8)
                else -> -1
            }
        }

        // Checks a FLAC frame header at the reader's position against the stream info
        // and its CRC-8, storing the frame's first sample number in the holder.
        @JvmStatic
        fun isValidFrame(frame: ByteReader, format: StreamInfo, position: Int, header: SampleCounter): Boolean {
            // Saved so that the CRC can later cover every header byte from here on.
            val frameStartPosition = frame.position
            val headerInt = frame.readUnsignedInt()
            val frameSyncVal = headerInt ushr 16
            // The top 16 bits of the first four bytes must equal the third argument exactly.
            if (frameSyncVal != position.toLong()) {
                return false
            }
            // The low bit of those 16 bits picks how the coded number is interpreted at the
            // sample-number step below.
            val blockingStrategy = if (frameSyncVal and 1L == 1L) 1 else 0
            // The remaining fields of the four bytes: bits 8–11 are checked as the sample-rate
            // code, bits 4–7 against the channel count, bits 12–15 give the block-size key, bits
            // 1–3 are matched to bitsPerSampleKey, and bit 0 must be zero.
            val version = (headerInt shr 8 and 0xFL).toInt()
            val sampleRateIndex = (headerInt shr 4 and 0xFL).toInt()
            val bitrateIndex = (headerInt shr 12 and 0xFL).toInt()
            val sampleRateIndex2 = (headerInt shr 1 and 0x7L).toInt()
            val layorSampleRate = if (headerInt and 0x1L == 1L) 1 else 0
            // Codes 0–7 must equal channels minus one, so stereo needs 1. Codes 8–10 need exactly
            // two channels, and 11–15 always fail.
            val channelsMatch = if (sampleRateIndex <= 7) {
                sampleRateIndex == format.channels - 1
            } else {
                sampleRateIndex <= 10 && format.channels == 2
            }
            if (channelsMatch && (sampleRateIndex2 == 0 || sampleRateIndex2 == format.bitsPerSampleKey) && layorSampleRate == 0) {
                val sampleNumber: Long
                try {
                    // Reads a variable-length coded number and advances the reader; malformed
                    // input throws NumberFormatException, which rejects the frame.
                    sampleNumber = frame.readUtf8EncodedLong()
                } catch (e: NumberFormatException) {
                    return false
                }
                // With the low bit clear, the value is scaled by maxBlockSize: value 3 with
                // maxBlockSize 4096 stores 12288. The holder is written before the remaining
                // checks, so it can change even when the method returns false.
                header.sampleNumber = if (blockingStrategy == 0) sampleNumber * format.maxBlockSize else sampleNumber
                // Keys 6 and 7 read extra bytes here, and these reads must come before the
                // sample-rate bytes and the CRC byte.
                val blockSize = getFrameSize(bitrateIndex, frame)
                if (blockSize != -1 && blockSize <= format.maxBlockSize) {
                    // Code 0 skips the sample-rate comparison entirely.
                    if (version != 0) {
                        if (version <= 11) {
                            if (version != format.sampleRateKey) {
                                return false
                            }
                        } else {
                            val sampleRate = format.sampleRate
                            if (version == 12) {
                                // Code 12 reads one byte in kHz: 44 matches a rate of 44000.
                                if (frame.readUnsignedByte() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                // Code 13 reads a short in Hz, code 14 reads a short scaled by 10
                                // (4410 matches 44100), and code 15 is rejected.
                                if (version > 14) {
                                    return false
                                }
                                val rateValue = frame.readUnsignedShort()
                                if ((if (version == 14) rateValue * 10 else rateValue) != sampleRate) {
                                    return false
                                }
                            }
                        }
                    }
                    // Read last, after every optional field, so the reader's position now sits
                    // just past the header.
                    val crc = frame.readUnsignedByte()
                    val endPosition = frame.position
                    val userData = frame.data
                    // The CRC covers frameStartPosition up to, but not including, the CRC byte
                    // itself.
                    val lastHeaderByte = endPosition - 1
                    val sdkVersion = PlatformUtil.sdkVersion
                    var computedCrc = 0
                    // Table-driven CRC-8 starting from 0, feeding each byte as an unsigned value.
                    for (index in frameStartPosition until lastHeaderByte) {
                        val tableIndex = computedCrc xor (userData[index].toInt() and 0xff)
                        computedCrc = PlatformUtil.crc8Table[tableIndex]
                    }
                    if (crc == computedCrc) {
                        return true
                    }
                }
            }
            return false
        }

        // Reads the 33-bit PTS from a PES packet header, or the unset time if there is none.
        @JvmStatic
        fun readTimestamp(
            frame: ByteReader,
            position: Int,
            j2: Int
        ): Long {
            // Moves to an absolute position, so any earlier reader position is discarded.
            frame.setPosition(position)
            if (frame.bytesLeft() < 5) {
                return -9223372036854775807L
            } else {
                val headerInt = frame.readUnsignedInt().toInt()
                // If bit 23 of the four-byte header is set, there is no timestamp.
                if ((headerInt and 0x800000) != 0) {
                    return -9223372036854775807L
                } else {
                    // The 13-bit field in bits 8–20 must equal j2, or there is no timestamp.
                    val version = (headerInt and 0x1fff00) shr 8
                    if (version != j2) {
                        return -9223372036854775807L
                    }
                    // The checks run in order and each read advances the reader: bit 5 must be
                    // set, the next byte must be at least 7, at least 7 bytes must remain, and the
                    // following byte must have bit 4 set.
                    if ((headerInt and 0x20) != 0 && frame.readUnsignedByte() >= 7 && frame.bytesLeft() >= 7 && (frame.readUnsignedByte() and 0x10) == 16) {
                        // Six bytes are read, advancing the reader by six, but only the first five
                        // contribute.
                        val sampleRate = ByteArray(6)
                        frame.readBytes(sampleRate, 0, 6)
                        val byte1 = sampleRate[0].toLong() and 255L
                        val byte2 = sampleRate[1].toLong() and 255L
                        val byte3 = sampleRate[2].toLong() and 255L
                        val byte4 = sampleRate[3].toLong() and 255L
                        val byte5 = sampleRate[4].toLong() and 255L
                        // Packs 8+8+8+8+1 = 33 bits: bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
                        return byte1 shl 25 or (byte2 shl 17) or (byte3 shl 9) or (byte4 shl 1) or (byte5 shr 7)
                    } else {
                        return -9223372036854775807L
                    }
                }
            }
        }

        @JvmStatic
        fun renderSearchClearButton(
            currentSearchQuery: () -> String,
            clearSearchQuery: () -> Unit,
            composer: ComposeContext,
            flags: Int
        ) {
            // Paired with endRestartGroup below; every path, including the skip, reaches that
            // call.
            composer.startRestartGroup(156485015)
            // When the caller's flags leave a parameter's bits zero, the composer is asked: 4
            // means changed and 2 means unchanged for the query lambda, with 32 and 16 for the
            // clear lambda.
            var dirty = if (flags and 6 == 0) {
                (if (composer.changedInstance(currentSearchQuery)) 4 else 2) or flags
            } else {
                flags
            }
            if (flags and 0x30 == 0) {
                dirty = dirty or (if (composer.changedInstance(clearSearchQuery)) 32 else 16)
            }
            // Both unchanged gives 2 or 16 = 18, which masks to 18, so the body is skipped if the
            // composer allows it. A changed query gives 4 or 16 = 20, which masks to 16, so the
            // body runs.
            if (dirty and 0x13 == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The query lambda is called on every composition that is not skipped.
                val hasQuery = currentSearchQuery().isNotEmpty()
                composer.startReplaceGroup(57593349)
                val clearChanged = dirty and 0x70 == 32
                var rememberedValue = composer.rememberedValue()
                // The wrapper is rebuilt only when the clear lambda changed or nothing has been
                // remembered yet, so the button keeps a stable callback otherwise.
                if (clearChanged || rememberedValue === ComposeMarkers.EMPTY) {
                    rememberedValue = InvokeAction(1, clearSearchQuery)
                    composer.updateRememberedValue(rememberedValue)
                }
                val onClear = rememberedValue as () -> Unit
                composer.endGroup(false)
                SearchButtons.clearButton(hasQuery, onClear, composer, 0)
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // Stores the original flags, not dirty, so a restart re-derives the change bits.
                endRestartGroup.restartBlock = SearchClearRestart(currentSearchQuery, clearSearchQuery, flags)
            }
        }

        @JvmStatic
        fun renderLayout(
            model: ContentHolder,
            onClick: () -> Unit,
            slot: ItemSlot,
            modifier: ViewModifier?,
            enabled: Boolean,
            content: ComposableBlock,
            composer: ComposeContext,
            flags: Int
        ) {
            // The dirty bits use three per parameter: model at 0–2, onClick at 4–6, slot at 7–9,
            // modifier at 10–12, enabled at 13–15 and content at 16–18.
            composer.startRestartGroup(-84584070)
            var flag = if (flags and 6 == 0) {
                (if (composer.changed(model)) 4 else 2) or flags
            } else {
                flags
            }
            if (flags and 0x30 == 0) {
                flag = flag or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            // The modifier bits are forced to 0xc00 without a change check, so the modifier never
            // prevents skipping.
            var flag2 = (if (flags and 0x180 == 0) flag or (if (composer.changedInstance(slot)) 256 else 128) else flag) or 0xc00
            if (flags and 0x6000 == 0) {
                flag2 = flag2 or (if (composer.changedBoolean(enabled)) 16384 else 8192)
            }
            if (0x30000 and flags == 0) {
                flag2 = flag2 or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            val finalModifier: ViewModifier?
            if (0x12493 and flag2 == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                // On skip, the incoming modifier is kept for the restart block; otherwise
                // EmptyModifier is passed.
                finalModifier = modifier
            } else {
                val defaultModifier = EmptyModifier.INSTANCE
                // Pointer input is only attached while enabled.
                val boxModifier = if (enabled) {
                    PointerInputs.pointerInput(defaultModifier, ContentKeys.POINTER_KEY, ContentGestureHandler(model, null))
                } else {
                    defaultModifier
                }
                // The box node is either created on insert or reused, then its policy, locals, key
                // hash and modifier are set in that order before the children run.
                val policy = BoxPolicies.boxPolicy(Alignments.DEFAULT, true)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierSupport.materialize(composer, boxModifier)
                val factory = NodeOps.FACTORY
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.setNodeValue(composer, policy, NodeOps.SET_POLICY)
                ComposeOps.setNodeValue(composer, locals, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The key hash is written only on insert or when the remembered hash differs.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.setNodeValue(composer, materialized, NodeOps.SET_MODIFIER)
                // Shifts the content bits down to its own parameter slot: unchanged 65536 shr 15
                // gives 2.
                content.invoke(composer, flag2 shr 15 and 0xe)
                // Keeps the model and onClick bits and shifts the slot bits from 7–9 up to 10–12,
                // renderLoadedContent's slot position. Unchanged 128 becomes 1024, so that call
                // does not check the slot again.
                renderLoadedContent(model, onClick, null, slot, composer, flag2 and 0x7e or (flag2 shl 3 and 0x1c00))
                // Closes the node opened by startReusableNode.
                composer.endGroup(true)
                finalModifier = defaultModifier
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.restartBlock = BoxContentRestart(model, onClick, slot, finalModifier, enabled, content, flags)
            }
        }

        @JvmStatic
        fun renderLoadedContent(
            model: ContentHolder,
            onClick: () -> Unit,
            modifier: ViewModifier?,
            slot: ItemSlot,
            composer: ComposeContext,
            flags: Int
        ) {
            composer.startRestartGroup(645832757)
            val flag = if (flags and 6 == 0) {
                (if (composer.changed(model)) 4 else 2) or flags
            } else {
                flags
            }
            // The modifier bits are forced to 0x180, so only the model, onClick and slot bits
            // decide skipping.
            var flag2 = (if (flags and 0x30 == 0) flag or (if (composer.changedInstance(onClick)) 32 else 16) else flag) or 0x180
            if (flags and 0xc00 == 0) {
                flag2 = flag2 or (if (composer.changedInstance(slot)) 2048 else 1024)
            }
            val finalModifier: ViewModifier?
            if (flag2 and 0x493 == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                finalModifier = modifier
            } else {
                val defaultModifier = EmptyModifier.INSTANCE
                // Throws ClassCastException if the state holds something other than a
                // ContentStatus.
                val status = model.state.value as ContentStatus
                // Nothing is shown until the content has loaded.
                if (status !is LoadedStatus) {
                    // The early exit must still close the restart group and register a restart, so
                    // the function reruns once the status changes.
                    val endRestartGroup = composer.endRestartGroup()
                    if (endRestartGroup != null) {
                        endRestartGroup.restartBlock = ContentRestart(model, onClick, defaultModifier, slot, flags, 0)
                    }
                    return
                }
                // The wrapper is rebuilt whenever the status object changes, or on first
                // composition.
                val statusChanged = composer.changed(status)
                var rememberedValue = composer.rememberedValue()
                if (statusChanged || rememberedValue === ComposeMarkers.EMPTY) {
                    rememberedValue = LoadedContent(ValueWrappers.wrap(status.content))
                    composer.updateRememberedValue(rememberedValue)
                }
                // Masks 0x1ff0 to pass on the onClick, modifier and slot bits but drop the model
                // bits.
                ContentRenderer.render(rememberedValue as LoadedContent, onClick, defaultModifier, slot, composer, flag2 and 0x1ff0)
                finalModifier = defaultModifier
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.restartBlock = ContentRestart(model, onClick, finalModifier, slot, flags, 1)
            }
        }

        @JvmStatic
        fun renderGalleryGrid(
            list: ArrayList<*>,
            presenter: GalleryPresenter,
            synchronizer: ScrollSynchronizer,
            modifier: ViewModifier?,
            columnCount: Int,
            composer: ComposeContext,
            flags: Int
        ) {
            var currentColumns = columnCount
            composer.startRestartGroup(1557984548)
            var flag = if (flags and 6 == 0) {
                (if (composer.changedInstance(list)) 4 else 2) or flags
            } else {
                flags
            }
            if (flags and 0x30 == 0) {
                // Bit 0x40 in the caller's flags switches the presenter check from changed to
                // changedInstance.
                val presenterChanged = if (flags and 0x40 == 0) composer.changed(presenter) else composer.changedInstance(presenter)
                flag = flag or (if (presenterChanged) 32 else 16)
            }
            if (flags and 0x180 == 0) {
                flag = flag or (if (composer.changed(synchronizer)) 256 else 128)
            }
            // The columnCount bits are forced to 0x6000, so only the list, presenter, synchronizer
            // and modifier bits decide skipping.
            val flag2 = (if (flags and 0xc00 == 0) flag or (if (composer.changed(modifier)) 2048 else 1024) else flag) or 0x6000
            // 2+16+128+1024+8192 = 9362; the forced 0x6000 already supplies the 8192 bit.
            if (flag2 and 0x2493 == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inputs = arrayOf<Any?>(synchronizer)
                val saver = GridScrollState.stateSaver
                composer.startReplaceGroup(-1659544582)
                val synchronizerFlags = flag2 and 0x380
                val always = true
                val synchronizerChanged = synchronizerFlags == 256
                var rememberedInit = composer.rememberedValue()
                val empty = ComposeMarkers.EMPTY
                // The initializer is rebuilt only when the synchronizer changed (its bits equal
                // 256) or on first composition.
                if (synchronizerChanged || rememberedInit === empty) {
                    rememberedInit = InitScrollState(synchronizer, 0)
                    composer.updateRememberedValue(rememberedInit)
                }
                val initState = rememberedInit as () -> Any?
                composer.endGroup(false)
                // Keyed on the synchronizer and saved through the grid saver, so the scroll
                // position survives state saving and resets when the synchronizer changes.
                val scrollState = SaveableState.rememberSaved(inputs, saver, initState, composer, 0, 4) as GridScrollState
                composer.startReplaceGroup(-1659537185)
                // The sync effect is rebuilt when either the synchronizer or the scroll state
                // changes, and is launched keyed on the scroll state.
                val effectChanged = (synchronizerFlags == 256) or composer.changed(scrollState)
                var rememberedEffect = composer.rememberedValue()
                if (effectChanged || rememberedEffect === empty) {
                    rememberedEffect = SyncScroll(synchronizer, scrollState, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val syncEffect = rememberedEffect as (Any?, Any?) -> Any?
                composer.endGroup(false)
                ComposeOps.launchedEffect(composer, scrollState, syncEffect)
                // Reads the platform service from the composition locals; it and the presenter
                // together key the open-item action below.
                val service = composer.consume(PlatformLocals.LOCAL_SERVICE) as PlatformService
                composer.startReplaceGroup(-1659531199)
                val serviceChanged = composer.changed(service)
                val presenterFlags = flag2 and 0x70
                val openChanged = serviceChanged or (presenterFlags == 32 || (flag2 and 0x40) != 0 && composer.changedInstance(presenter))
                var rememberedOpen = composer.rememberedValue()
                if (openChanged || rememberedOpen === empty) {
                    rememberedOpen = OpenItemAction(service, presenter, 0)
                    composer.updateRememberedValue(rememberedOpen)
                }
                val onOpen = rememberedOpen as () -> Any?
                composer.endGroup(false)
                b_2.b(scrollState, onOpen, composer, 0)
                // The grid always uses three columns with 16 horizontal and 12 top padding, 24
                // vertical and 20 horizontal spacing.
                val columns = FixedColumns(3)
                val horizontalPadding = 16f
                val padding = Insets(horizontalPadding, 12f, horizontalPadding, 0f)
                val verticalArrangement = Arrangements.DEFAULT_VERTICAL
                val verticalSpacing = SpacedBy(24f)
                val horizontalSpacing = SpacedBy(20f)
                composer.startReplaceGroup(-1659516959)
                // The item builder is rebuilt when the list or presenter changes.
                val itemsChanged = composer.changedInstance(list) or
                    (presenterFlags == 32 || (flag2 and 0x40) != 0 && composer.changedInstance(presenter)) or
                    (if ((flag2 and 0xe000) != 16384) false else always)
                var rememberedItems = composer.rememberedValue()
                if (itemsChanged || rememberedItems === empty) {
                    rememberedItems = GridItems(list, presenter, 3)
                    composer.updateRememberedValue(rememberedItems)
                }
                val itemContent = rememberedItems as (Any?) -> Any?
                composer.endGroup(false)
                // Moves the modifier bits from 10–12 to 4–6 for the grid's second parameter:
                // unchanged 1024 shr 6 gives 16.
                Grids.verticalGrid(
                    columns,
                    modifier,
                    scrollState,
                    padding,
                    false,
                    verticalSpacing,
                    horizontalSpacing,
                    null,
                    false,
                    itemContent,
                    composer,
                    flag2 shr 6 and 0x70 or 0x1b0000
                )
                // Records three columns for the restart block; on skip the incoming columnCount is
                // passed instead.
                currentColumns = 3
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.restartBlock = GalleryRestart(list, presenter, synchronizer, modifier, currentColumns, flags)
            }
        }
    }
}
