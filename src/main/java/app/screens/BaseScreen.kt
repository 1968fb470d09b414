/*
 * Base fragment that settles, on creation, the analytics meta each screen carries: a screen type
 * plus a session hash. It reports Screen.Opened on start and Screen.Closed on stop through the
 * shared tracker. onCreate takes the meta from saved state, from a deeplink intent or from the
 * screen's own type, and onSaveInstanceState writes it back so a recreated fragment reuses it. Two
 * flags link the lifecycle calls: changingConfigurations suppresses the open/close pair during a
 * configuration change, and isStopping makes a typed screen take a new hash on its next start. The
 * lifecycle overrides are final, so subclasses only supply getScreenInfo and getScreenType.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics2.PlayerAnalytics
import app.deeplink.DeeplinkTargetData
import app.diagnostics.reportFatal
import app.lambda.Messages
import app.view.ScreenMetaHolder
import java.util.UUID

abstract class BaseScreen : Fragment() {
    /**
     * Read back from saved state in onCreate; while true, onStart skips Screen.Opened, and onStart
     * clears it afterwards.
     */
    @JvmField
    var changingConfigurations: Boolean = false

    val evgenMetaHolder = ScreenMetaHolder(this)

    @JvmField
    val eventTracker: PlayerAnalytics = ScreenAnalytics.tracker()

    /**
     * Screens returning null here send no Screen.Opened or Screen.Closed events.
     */
    open fun getScreenInfo(): ScreenInfo? = null

    /**
     * A non-null type makes the screen start its own session hash instead of reusing a deeplink's,
     * and renews that hash after each stop.
     */
    open fun getScreenType(): Messages? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        val activityContext = requireContext()
        val screenType = getScreenType()
        val evgenMeta = evgenMetaHolder
        // Saved meta takes priority over every other source, so a recreated screen keeps the hash
        // it had.
        val savedMeta = savedInstanceState?.getParcelable<EvgenMeta>("global.key.evgen.meta")
        if (savedMeta != null) {
            evgenMeta.isRestored = true
            evgenMeta.meta = savedMeta
        } else {
            val intent = ScreenMetaHolder.findActivity(activityContext)?.intent
            val extraMeta = intent?.let {
                val meta = it.getParcelableExtra<EvgenMeta>("global.key.evgen.meta")
                // Only meta of type Deeplink from the activity intent is considered; meta of any
                // other type is ignored here.
                if (meta?.type == Messages.Deeplink) meta else null
            }
            if (extraMeta != null) {
                val deeplinkTarget = intent!!.getParcelableExtra<DeeplinkTargetData>("deeplink_target_data")
                // A deeplink target that inherits meta wins even over the screen's own type: the
                // screen copies the deeplink's type and hash.
                if (deeplinkTarget != null && deeplinkTarget.inheritsMeta) {
                    evgenMeta.isRestored = true
                    evgenMeta.meta = EvgenMeta(extraMeta.type, extraMeta.hash)
                    // This path returns early, so it must run super.onCreate and restore the flag itself.
                    super.onCreate(savedInstanceState)
                    changingConfigurations = savedInstanceState?.getBoolean("changingConfigurations") ?: false
                    return
                }
            }
            if (screenType != null) {
                evgenMeta.isRestored = true
                // A typed screen gets a new session id from SessionIds for its key, not the
                // deeplink's hash.
                evgenMeta.meta = EvgenMeta(screenType, SessionIds.newSessionId(screenType.key))
            } else if (extraMeta != null) {
                evgenMeta.isRestored = true
                evgenMeta.meta = EvgenMeta(extraMeta.type, extraMeta.hash)
            } else {
                ScreenMetaHolder.findActivity(activityContext)
                val screenName = evgenMeta.screen.javaClass.toString()
                // Reached only with no saved meta, no usable deeplink meta and no screen type;
                // isRestored is set false, so this Unknown meta is never saved and resolution runs
                // again on recreation.
                reportFatal("No evgen meta provided in non root screen $screenName")
                evgenMeta.isRestored = false
                evgenMeta.meta = EvgenMeta(Messages.Unknown, SessionIds.newSessionId("unknown"))
            }
        }
        super.onCreate(savedInstanceState)
        changingConfigurations = savedInstanceState?.getBoolean("changingConfigurations") ?: false
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        val evgenMeta = evgenMetaHolder
        if (evgenMeta.isRestored) {
            outState.putParcelable("global.key.evgen.meta", (evgenMeta.owner as BaseScreen).evgenMetaHolder.requireMeta())
        }
        // Records whether the activity is being recreated for a configuration change; the next
        // onCreate reads it back into changingConfigurations.
        outState.putBoolean("changingConfigurations", activity?.isChangingConfigurations ?: false)
    }

    final override fun onStop() {
        val evgenMeta = evgenMetaHolder
        evgenMeta.isStopping = true
        val isChangingConfigs = activity?.isChangingConfigurations ?: false
        // During a configuration change no Screen.Closed is sent, matching the Screen.Opened
        // skipped in the next onStart.
        if (!isChangingConfigs) {
            val virtualViewInfo = getScreenInfo()
            if (virtualViewInfo != null) {
                val screenHash = evgenMeta.requireMeta().hash
                val screenName = virtualViewInfo.appScreen.screenName
                val event1 = linkedMapOf<String, Any?>(
                    "hash" to screenHash,
                    "page_id" to screenName,
                    "skeleton_id" to "",
                    "main_object_type" to "non_applicable",
                    "main_object_id" to "",
                    "tab_id" to "",
                    "tab_pos" to 0.toString(),
                    "is_tab_selected_by_default" to false.toString()
                )
                val contexts = hashMapOf<String, Any>(
                    "UINavigation.Properties" to hashMapOf("version" to 1),
                    "UIScreen.LightProperties" to hashMapOf("version" to 1),
                    "UITab.Properties" to hashMapOf("version" to 1),
                    "MainDomainObject.Properties" to hashMapOf("version" to 1)
                )

                event1["_meta"] = PlayerAnalytics.buildMetaPayload(1, contexts)
                @Suppress("UNCHECKED_CAST")
                eventTracker.reportEvent("Screen.Closed", event1 as LinkedHashMap<String, Any>)
                // Clearing the view id makes the next onStart generate a fresh UUID after a real
                // stop.
                virtualViewInfo.viewUuid = ""
            }
        }

        super.onStop()

    }

    final override fun onStart() {
        super.onStart()
        val screenType = getScreenType()
        val evgenMeta = evgenMetaHolder
        // A screen with its own type gets a fresh hash when it comes back after being stopped
        if (screenType != null && evgenMeta.isRestored && evgenMeta.isStopping) {
            val meta = evgenMeta.requireMeta()
            meta.type = screenType
            meta.hash = SessionIds.newSessionId(screenType.key)
            // isStopping is reset only here, so for untyped screens it stays true after the first
            // stop.
            evgenMeta.isStopping = false
        }
        if (!changingConfigurations) {
            val virtualViewInfo = getScreenInfo()
            if (virtualViewInfo != null) {
                val screenHash = evgenMeta.requireMeta().hash
                // Example: the first start sets a UUID, a stop clears it, and the next start
                // generates a different one.
                if (virtualViewInfo.viewUuid.isBlank()) {
                    virtualViewInfo.viewUuid = UUID.randomUUID().toString()
                }
                val uuid = virtualViewInfo.viewUuid
                val event2 = linkedMapOf<String, Any?>(
                    "hash" to screenHash,
                    "page_id" to virtualViewInfo.appScreen.screenName,
                    "skeleton_id" to "",
                    "main_object_type" to "non_applicable",
                    "main_object_id" to "",
                    "tab_id" to "",
                    "tab_pos" to 0.toString(),
                    "is_tab_selected_by_default" to false.toString(),
                    "view_uuid" to uuid
                )
                val contexts2 = hashMapOf<String, Any>(
                    "UINavigation.Properties" to hashMapOf("version" to 1),
                    "UIScreen.LightProperties" to hashMapOf("version" to 1),
                    "UITab.Properties" to hashMapOf("version" to 1),
                    "MainDomainObject.Properties" to hashMapOf("version" to 1)
                )
                event2["_meta"] = PlayerAnalytics.buildMetaPayload(1, contexts2)
                @Suppress("UNCHECKED_CAST")
                eventTracker.reportEvent("Screen.Opened", event2 as LinkedHashMap<String, Any>)
            }
        }

        // Reset after every start, so only the first start after recreation is suppressed.
        changingConfigurations = false

    }
}
