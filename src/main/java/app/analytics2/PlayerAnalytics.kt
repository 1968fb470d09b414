/*
 * Builds player and main-screen analytics events as attribute maps, each carrying a "_meta" map
 * from buildMetaPayload, and sends them through reportEvent, which merges common properties,
 * reports to AppMetrica and logs the merged map. The two tap reporters and reportScreenAction
 * differ only in the attributes and event name they set. The companion also holds a lazily created
 * shared float table and a sign-keeping piecewise-linear interpolate that works on any sorted pair
 * of input and output arrays. createTypeface maps a Compose weight and style to a platform default
 * typeface.
 */
package app.analytics2

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

import android.graphics.Typeface

import app.screens.ActionType as ActionEvent
import events.PlaybackAction as TapTarget

import io.appmetrica.analytics.AppMetrica

import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap

import util.CommonProps

import logging.Logger2

import animation2.CurveTables

/**
 * Also a placeholder extractor output, a default-typeface picker and an unseekable Ogg seeker.
 * Only the typeface and analytics calls do real work; the track methods throw and read reports -1.
 */
class PlayerAnalytics : ExtractorOutput {

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun seekMap(timeline: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    fun read(extractorInput: ExtractorInput): Long {
        return -1L
    }

    fun createTimeline(): SeekMap {
        return SeekMap.Unseekable(-9223372036854775807L)
    }

    /**
     * Normal weight with normal style returns Typeface.DEFAULT directly; any other pair goes
     * through defaultFromStyle, so W500 upright ends as defaultFromStyle(NORMAL) rather than
     * DEFAULT.
     */
    fun createTypeface(fontWeight: FontWeight, style: FontStyle): Typeface {
        val typeface: Typeface
        if (fontWeight != FontWeight.Normal || style != FontStyle.Normal) {
            val style2 = when {
                // Bold-italic must be tested first, or the bold branch would catch it; weights
                // below Bold (700) count as regular, so W600 italic gives ITALIC and W900 upright
                // gives BOLD.
                fontWeight.weight >= FontWeight.Bold.weight &&
                        style == FontStyle.Italic -> Typeface.BOLD_ITALIC

                fontWeight.weight >= FontWeight.Bold.weight -> Typeface.BOLD
                style == FontStyle.Italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            typeface = Typeface.defaultFromStyle(style2)
        } else {
            typeface = Typeface.DEFAULT
        }
        return typeface
    }

    fun startSeek(sessionId: Long) {
    }

    /**
     * Reports `CollapsedPlayer.ActionButton.Tapped`.
     *
     * @param target Which button was tapped.
     */
    fun reportCollapsedPlayerTapped(
        trackId: String,
        trackName: String,
        target: TapTarget,
    ) {
        // A fresh meta map on each call, version 1 with no interfaces, so no two events share one
        // mutable meta.
        val meta = buildMetaPayload(
            version = 1,
            interfaces = HashMap(),
        )
        // Insertion order is not kept when sent, because reportEvent copies the attributes into a
        // HashMap.
        val attrs = linkedMapOf<String, Any>()
        attrs["page_type"] = "object"
        attrs["track_id"] = trackId
        attrs["track_name"] = trackName
        attrs["device_type"] = "phone"
        attrs["action_type"] = target.actionType
        attrs["_meta"] = meta
        reportEvent("CollapsedPlayer.ActionButton.Tapped", attrs)
    }

    /**
     * Reports `ExpandedPlayer.ActionButton.Tapped`.
     *
     * @param target Which button was tapped.
     */
    fun reportExpandedPlayerTapped(
        trackId: String,
        trackName: String,
        target: TapTarget,
    ) {
        // The payload matches reportCollapsedPlayerTapped apart from the event name; keep the two
        // in step when changing attributes.
        val meta = buildMetaPayload(
            version = 1,
            interfaces = HashMap(),
        )
        val attrs = linkedMapOf<String, Any>()
        attrs["page_type"] = "object"
        attrs["track_id"] = trackId
        attrs["track_name"] = trackName
        attrs["device_type"] = "phone"
        attrs["action_type"] = target.actionType
        attrs["_meta"] = meta
        reportEvent("ExpandedPlayer.ActionButton.Tapped", attrs)
    }

    /**
     * Merges [params] with the standard wrapper keys, sends them to AppMetrica and logs them.
     */
    fun reportEvent(name: String, params: LinkedHashMap<String, Any>) {
        // Copying into a new map leaves the caller's map untouched.
        val root = HashMap<String, Any>()
        root.putAll(params)

        // Adds log_session_id
        root.putAll(mapOf("log_session_id" to ""))

        // Merged last, so a common property with the same key as a parameter or log_session_id
        // replaces it.
        root.putAll(CommonProps.values)

        AppMetrica.reportEvent(name, root)
        Logger2.log(4, "EvgenEvents", "$name ($root)", null)
    }

    fun trackEvent(name: String, params: LinkedHashMap<String, Any>) = reportEvent(name, params)

    fun clearListeners() {}

    fun startTracking() {}

    fun stopTracking() {}

    fun onPositionChanged(positionUs: Long) {}

    fun onSeekStarted(positionUs: Long) {}

    /** As UserDatabaseManager's registry: each user whose database is asked for; what it kept is not in the source. */
    fun record(userId: String) {}

    /** As UserDatabaseManager's registry, refreshed while the manager runs. */
    fun refresh() {}

    companion object {

        /** Returns the shared 91-entry table, creating it on first use. */
        @JvmStatic
        fun lookupTable(): FloatArray {
            // Creates a zero-filled array once and stores it in CurveTables.table, so every later
            // caller gets that same instance and sees values written into it.
            var table = CurveTables.table
            if (table == null) {
                table = FloatArray(91)
                CurveTables.table = table
            }
            return table
        }

        /**
         * Maps [value] through the sorted [inputs] to [outputs] by linear interpolation on its
         * magnitude, keeping its sign; past the last input the last output/input ratio is used.
         */
        @JvmStatic
        fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // Inputs must be sorted ascending and non-empty for the binary search and the
            // last-entry lookups; outputs needs at least as many entries. With inputs [1, 2, 4]
            // and outputs [10, 20, 30], value -2 is an exact hit and returns -20.
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(inputs, abs)
            if (index >= 0) {
                return sign * outputs[index]
            }
            // binarySearch returned -(insertion point) - 1, so upper is the first input above abs;
            // value -3 gives upper 2 and lower 1, fraction 0.5 between (2, 20) and (4, 30), result
            // -25.
            val upper = -(index + 1)
            val lower = upper - 1
            // Past the last input the signed value is scaled by the last output/input ratio, so
            // the sign needs no extra factor: value 5 gives 30 / 4 * 5 = 37.5.
            if (lower >= inputs.size - 1) {
                val lastInput = inputs[inputs.size - 1]
                val lastOutput = outputs[inputs.size - 1]
                return if (lastInput != 0.0f) lastOutput / lastInput * value else 0.0f
            }
            val startInput: Float
            val endInput: Float
            val startOutput: Float
            val endOutput: Float
            // Below the first input the segment starts at (0, 0), so value 0.5 gives 5.
            if (lower == -1) {
                endInput = inputs[0]
                endOutput = outputs[0]
                startInput = 0.0f
                startOutput = 0.0f
            } else {
                startInput = inputs[lower]
                endInput = inputs[upper]
                startOutput = outputs[lower]
                endOutput = outputs[upper]
            }
            // Equal endpoints give fraction 0 instead of dividing by zero.
            val fraction = if (startInput == endInput) 0.0f else (abs - startInput) / (endInput - startInput)
            return sign * ((endOutput - startOutput) * Math.max(0.0f, Math.min(1.0f, fraction)) + startOutput)
        }

        @JvmStatic
        fun buildMeta(version: Int, interfaces: HashMap<String, Any>) = buildMetaPayload(version, interfaces)

        /**
         * Shape is {"event": {"version": version}, "interfaces": interfaces}; the interfaces map
         * is stored as given, not copied.
         */
        fun buildMetaPayload(version: Int, interfaces: HashMap<String, Any>): HashMap<String, Any> {
            val payload = HashMap<String, Any>()
            val event = HashMap<String, Any>()
            event["version"] = version
            payload["event"] = event
            payload["interfaces"] = interfaces
            return payload
        }

        /**
         * Reports `Screen.ActionPerformed` for a tap on the main screen.
         */
        @JvmStatic
        fun reportScreenAction(analytics: PlayerAnalytics, action: ActionEvent, hash: String) {
            val attrs = LinkedHashMap<String, Any>()
            attrs["action_type"] = action.actionName
            attrs["user_interaction_type"] = "tap"
            attrs["hash"] = hash
            attrs["page_id"] = "main_screen"
            attrs["skeleton_id"] = ""
            attrs["main_object_type"] = "non_applicable"
            attrs["main_object_id"] = ""
            attrs["tab_id"] = ""
            // Tab position and the default-tab flag are sent as the strings "0" and "false", not
            // as a number and a boolean.
            attrs["tab_pos"] = 0.toString()
            attrs["is_tab_selected_by_default"] = false.toString()
            // Four interface entries, each its own {version: 1} map, go into the meta built below.
            val interfaces = HashMap<String, Any>()
            val navigation = HashMap<String, Any>()
            navigation["version"] = 1
            interfaces["UINavigation.Properties"] = navigation
            val screen = HashMap<String, Any>()
            screen["version"] = 1
            interfaces["UIScreen.LightProperties"] = screen
            val tab = HashMap<String, Any>()
            tab["version"] = 1
            interfaces["UITab.Properties"] = tab
            val mainObject = HashMap<String, Any>()
            mainObject["version"] = 1
            interfaces["MainDomainObject.Properties"] = mainObject
            attrs["_meta"] = buildMetaPayload(1, interfaces)
            analytics.reportEvent("Screen.ActionPerformed", attrs)
        }
    }
}
