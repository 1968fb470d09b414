/*
 * Receives player commands, session commands, custom buttons and extras, and fans them out to
 * controllers from both the binder and the legacy stub. The customButtons field keeps the last
 * list received, so buttons are copied and broadcast only when the new list differs by equals.
 * Controllers known to the binder registry get their commands set, a CommandsChangedTask
 * dispatched and the info handler notified; all others get commands set on the legacy stub. Extras
 * are stored and broadcast on every call.
 */
package app.mediasession

import app.matrix.PlayerCommands
import app.media.CommandsChangedTask
import app.media.ConnectionRequest
import app.media.ControllerHandle
import app.media.SessionCore

import android.os.Bundle

import com.google.common.collect.ImmutableList as ButtonList

import eventdb.RunnableAction

import checks.Checks

/**
 * Pushes the new commands to every connected controller, then the session extras and,
 * when they changed, the custom buttons.
 */
class CustomButtonsUpdater(val session: ObserverHost) :
    (PlayerCommands, ConnectionRequest, List<*>, Bundle) -> Unit {
    var customButtons: List<*>? = null

    override fun invoke(
        playerCommands: PlayerCommands,
        sessionCommands: ConnectionRequest,
        customButtons: List<*>,
        sessionExtras: Bundle,
    ) {
        // Returning here also skips updating customButtons, so the next call still compares
        // against the last list actually handled.
        val host = session.host ?: return
        // On the first call the field is null, so the buttons are always sent then.
        val unchanged = this.customButtons == customButtons
        this.customButtons = customButtons
        val core = host.core
        val controllers = ArrayList<ControllerHandle>()
        controllers.addAll(core.binder.controllers().controllerList())
        val legacy = core.legacyStub
        // With the flag set, legacy controllers that SessionCore treats as system controllers are
        // left out of the loop.
        if (core.excludeSystemControllers) {
            val legacyControllers = legacy.controllers().controllerList()
            for (i in 0 until legacyControllers.size) {
                val controller = legacyControllers[i] as ControllerHandle
                if (!SessionCore.isSystemController(controller)) {
                    controllers.add(controller)
                }
            }
        } else {
            controllers.addAll(legacy.controllers().controllerList())
        }
        for (controller in controllers) {
            Checks.checkNotNull(controller, "controller must not be null")
            val binder = core.binder
            val legacyStub = core.legacyStub
            if (binder.registry.contains(controller)) {
                // When commands are shared with the legacy side, they are also applied to the core
                // and to the first system controller in the legacy list, if any.
                if (core.sharesCommandsWithLegacy(controller)) {
                    core.applyCommands(sessionCommands, playerCommands)
                    val legacyControllers = legacyStub.controllers().controllerList()
                    var systemController: ControllerHandle? = null
                    for (i in 0 until legacyControllers.size) {
                        val candidate = legacyControllers[i] as ControllerHandle
                        if (SessionCore.isSystemController(candidate)) {
                            systemController = candidate
                            break
                        }
                    }
                    if (systemController != null) {
                        legacyStub.controllers().setCommands(systemController, sessionCommands, playerCommands)
                    }
                }
                binder.controllers().setCommands(controller, sessionCommands, playerCommands)
                core.dispatch(controller, CommandsChangedTask(sessionCommands, playerCommands))
                core.infoHandler.notifyChanged(false, false)
                // Skips the legacy setCommands below, which serves only controllers absent from
                // the binder registry.
                continue
            }
            legacyStub.controllers().setCommands(controller, sessionCommands, playerCommands)
        }
        core.sessionExtras = sessionExtras
        core.broadcast(RunnableAction(20, sessionExtras))
        if (!unchanged) {
            // copyOf snapshots the list, so later changes by the caller don't reach the stored
            // layout; a null element makes it throw.
            val buttons = ButtonList.copyOf(customButtons)
            core.customLayout = buttons
            core.layoutState.buttons = buttons
            core.broadcast(RunnableAction(19, buttons))
        }
    }
}
