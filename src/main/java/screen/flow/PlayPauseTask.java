/*
 * Function0 task that turns a play or pause request into a player command plus a report. Each path
 * logs at level 3 under SessionPlayerAdapter, then sends PlayCommand or PauseCommand through the
 * holder's CommandSender tagged with an InteractiveAction. It then builds a nested map and hands
 * it to the reporter from mediaManager. invoke returns Unit on both paths.
 */
package screen.flow;

import app.compose.ComposerUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import app.analytics.ReporterProvider;
import app.dispatch.CommandSender;
import kotlin.jvm.functions.Function0;
import app.logging.Logger2;
import app.media5.MiscUtilsKt;
import app.playable.InteractiveAction;
import java.util.Collections;
import player.command.PauseCommand;
import player.command.PlayCommand;

import java.util.Map;

public final class PlayPauseTask implements Function0<Object> {
    public final int kind;

    public final StoreHolder player;

    public PlayPauseTask(StoreHolder player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Only 0 selects play; 1 and every other value, negatives included, fall into the pause
        // branch.
        switch (this.kind) {
            case 0: {
                Map map = null;
                Logger2.log(3, "SessionPlayerAdapter", "setPlayWhenReady enqueue play command", null);
                StoreHolder storeHolder = this.player;
                ((CommandSender) storeHolder.commandSender).send(PlayCommand.INSTANCE, new InteractiveAction("core_play"));
                ReporterProvider.Reporter out = storeHolder.mediaManager.reporter();
                LazyThreadSafetyMode noOwner = LazyThreadSafetyMode.NONE;
                // Builds {"MediaSession": {"action": "play"}} for the sink
                Lazy cache = ComposerUtils.remember(noOwner);
                // Reading the value initializes the outer lazy, which is why the isInitialized
                // check further down finds it set and reads this same map.
                Map value = (Map) cache.getValue();
                Lazy cache2 = ComposerUtils.remember(noOwner);
                ((Map) cache2.getValue()).put("action", "play");
                // The inner lazy was already read above, so it counts as initialized and its map,
                // not null, is stored under MediaSession.
                value.put("MediaSession", cache2.isInitialized() ? (Map) cache2.getValue() : null);
                if (cache.isInitialized()) {
                    map = (Map) cache.getValue();
                }
                // A missing or empty outer map is reported as an empty map rather than null. After
                // the put above, the map holds one entry and is reported as is.
                if (map == null || map.isEmpty()) {
                    out.report(Collections.emptyMap());
                } else {
                    out.report(map);
                }
                unit = Unit.INSTANCE;
                break;
            }
            // Same steps as the play branch, differing only in PauseCommand, the core_pause action
            // name and the pause action value.
            default: {
                Map map = null;
                Logger2.log(3, "SessionPlayerAdapter", "setPlayWhenReady enqueue pause command", null);
                StoreHolder storeHolder = this.player;
                ((CommandSender) storeHolder.commandSender).send(PauseCommand.INSTANCE, new InteractiveAction("core_pause"));
                ReporterProvider.Reporter out = storeHolder.mediaManager.reporter();
                LazyThreadSafetyMode noOwner = LazyThreadSafetyMode.NONE;
                // Builds {"MediaSession": {"action": "pause"}} for the sink
                Lazy cache = ComposerUtils.remember(noOwner);
                Map value = (Map) cache.getValue();
                Lazy cache2 = ComposerUtils.remember(noOwner);
                ((Map) cache2.getValue()).put("action", "pause");
                value.put("MediaSession", cache2.isInitialized() ? (Map) cache2.getValue() : null);
                if (cache.isInitialized()) {
                    map = (Map) cache.getValue();
                }
                if (map == null || map.isEmpty()) {
                    out.report(Collections.emptyMap());
                } else {
                    out.report(map);
                }
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
